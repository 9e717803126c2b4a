/*
 * Action listener for a ComboPanel's buttons that, only when no errors are pending, either stores
 * the graph and then closes the panel or closes it directly.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener {

    final ComboPanel owner;

    ConfirmListener(final ComboPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final BaseAppException[] flags = DrawableElement.getPendingErrors();
        if (flags == null) {
            final Object button = e.getSource();
            if (button == ComboPanel.getConfirmButton(this.owner)) {
                // The panel stays open unless storeGraph, given the panel's row and kind, returns
                // 0.
                if (this.owner.getEditor().storeGraph(ComboPanel.getRow(this.owner), ComboPanel.getKind(this.owner)) == 0) {
                    DialogPanelUtil.removeFromDialog(this.owner);
                }
            } else {
                DialogPanelUtil.removeFromDialog(this.owner);
            }
        }
    }
}

/*
 * Opens a newly built ComboPanel in a dialog for the RecordTablePanel owner each time the action
 * fires, via DialogPanelUtil.showInDialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowComboPanelListener implements ActionListener {

    final RecordTablePanel owner;

    ShowComboPanelListener(final RecordTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        // create and show ComboPanel panel
        DialogPanelUtil.showInDialog(owner, new ComboPanel());
    }
}

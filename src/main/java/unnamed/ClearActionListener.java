/*
 * Action listener that removes its RecordTablePanel owner from whatever dialog hosts it, via
 * DialogPanelUtil, whenever the bound action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener implements ActionListener {

    final RecordTablePanel owner;

    ClearActionListener(final RecordTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        // remove current panel from its dialog
        DialogPanelUtil.removeFromDialog(owner);
    }
}

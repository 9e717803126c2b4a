/*
 * Opens a newly built ValueTablePanel in a dialog for the RecordTablePanel owner each time the
 * action fires, via DialogPanelUtil.showInDialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowValueTableListener implements ActionListener {

    final RecordTablePanel owner;

    ShowValueTableListener(final RecordTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        // create and show ValueTablePanel panel
        DialogPanelUtil.showInDialog(owner, new ValueTablePanel());
    }
}

/*
 * Opens a newly built GraphWindow in a dialog for the RecordTablePanel owner each time the action
 * fires, via DialogPanelUtil.showInDialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowCommandPanelListener implements ActionListener {

    final RecordTablePanel owner;

    ShowCommandPanelListener(final RecordTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        // create and show the graph window
        DialogPanelUtil.showInDialog(owner, new GraphWindow());
    }
}

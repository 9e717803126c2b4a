/*
 * Opens a newly built WindowSettingsPanel in a dialog for the RecordTablePanel owner each time the
 * action fires, via DialogPanelUtil.showInDialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowCommandEditorListener implements ActionListener {

    final RecordTablePanel owner;

    ShowCommandEditorListener(final RecordTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        // create and show the window settings
        DialogPanelUtil.showInDialog(owner, new WindowSettingsPanel());
    }
}

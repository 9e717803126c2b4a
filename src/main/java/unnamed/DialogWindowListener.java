package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the progress dialog's window counts as pressing its Cancel button. */
class DialogWindowListener extends WindowAdapter {
    final OptionDialogPane owner;

    DialogWindowListener(OptionDialogPane owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.setValue(ProgressDialog.getOptions(OptionDialogPane.getOwner(owner))[0]);
    }
}

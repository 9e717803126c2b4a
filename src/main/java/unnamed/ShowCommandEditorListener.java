package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowCommandEditorListener implements ActionListener {

    // outer class instance (RecordTablePanel) reference field
    final RecordTablePanel owner;

    // ShowCommandEditorListener (constructor)
    // < outer: RecordTablePanel
    ShowCommandEditorListener(final RecordTablePanel outer) {
        this.owner = outer;
    }

    // ShowCommandEditorListener (action)
    @Override
    public void actionPerformed(final ActionEvent ae) {
        // create and show the window settings
        DialogPanelUtil.showInDialog(owner, new WindowSettingsPanel());
    }
}

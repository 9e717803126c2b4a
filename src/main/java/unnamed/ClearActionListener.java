package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener implements ActionListener {

    // outer class instance (RecordTablePanel) reference field
    final RecordTablePanel owner;

    // ClearActionListener (constructor)
    // < outer: RecordTablePanel
    ClearActionListener(final RecordTablePanel outer) {
        this.owner = outer;
    }

    // ClearActionListener (action)
    @Override
    public void actionPerformed(final ActionEvent ae) {
        // remove current panel from its dialog
        DialogPanelUtil.removeFromDialog(owner);
    }
}

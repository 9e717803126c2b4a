package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowValueTableListener implements ActionListener {

    // outer class instance (RecordTablePanel) reference field
    final RecordTablePanel owner;

    // ShowValueTableListener (constructor)
    // < outer: RecordTablePanel
    ShowValueTableListener(final RecordTablePanel outer) {
        this.owner = outer;
    }

    // ShowValueTableListener (action)
    @Override
    public void actionPerformed(final ActionEvent ae) {
        // create and show ValueTablePanel panel
        DialogPanelUtil.showInDialog(owner, new ValueTablePanel());
    }
}

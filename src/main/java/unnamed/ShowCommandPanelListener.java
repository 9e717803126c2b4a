package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowCommandPanelListener implements ActionListener {

    // outer class instance (RecordTablePanel) reference field
    final RecordTablePanel owner;

    // ShowCommandPanelListener (constructor)
    // < outer: RecordTablePanel
    ShowCommandPanelListener(final RecordTablePanel outer) {
        this.owner = outer;
    }

    // ShowCommandPanelListener (action)
    @Override
    public void actionPerformed(final ActionEvent ae) {
        // create and show the graph window
        DialogPanelUtil.showInDialog(owner, new GraphWindow());
    }
}

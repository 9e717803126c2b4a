package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowComboPanelListener implements ActionListener {

    // outer class instance (RecordTablePanel) reference field
    final RecordTablePanel owner;

    // ShowComboPanelListener (constructor)
    // < outer: RecordTablePanel
    ShowComboPanelListener(final RecordTablePanel outer) {
        this.owner = outer;
    }

    // ShowComboPanelListener (action)
    @Override
    public void actionPerformed(final ActionEvent ae) {
        // create and show ComboPanel panel
        DialogPanelUtil.showInDialog(owner, new ComboPanel());
    }
}

package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu item Settings: opens the list of graph functions (graphs, value tables, window settings). */
class SettingsAction implements ActionListener {

    final MainPanel target;

    SettingsAction(MainPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DialogPanelUtil.showInDialog(target.canvas, new RecordTablePanel());
    }
}

package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu item and toolbar button I: opens the variables. */
class RedoAction implements ActionListener {

    final MainPanel target;

    RedoAction(MainPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DialogPanelUtil.showInDialog(target.canvas, new TablePanel(target.canvas.editor));
    }
}

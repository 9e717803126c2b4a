package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu item and toolbar button H: opens the history list of the calculator. */
class UndoAction implements ActionListener {

    final MainPanel target;

    UndoAction(MainPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DialogPanelUtil.showInDialog(target.canvas, new ColumnEditorPanel(target.canvas.editor, target.canvas.document.display));
    }
}

package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Menu item New: starts the calculator afresh (input, tiles and history). */
class NewFileAction implements ActionListener {

    final MainPanel target;

    NewFileAction(MainPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        target.canvas.editor.start();
    }
}

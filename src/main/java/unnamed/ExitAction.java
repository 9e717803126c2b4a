package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.awt.Window;

import javax.swing.SwingUtilities;

/** Menu item Exit: closes the calculator window for good (the standalone program then ends). */
class ExitAction implements ActionListener {

    final MainPanel target;

    ExitAction(MainPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Window window = SwingUtilities.getWindowAncestor(target);
        if (window != null)
            window.dispose();
    }
}

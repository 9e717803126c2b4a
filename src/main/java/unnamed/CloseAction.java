package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/** Menu item Close: closes the window as its close button does; an embedded calculator is hidden, so that its host can show it again. */
class CloseAction implements ActionListener {

    final MainPanel target;

    CloseAction(MainPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JDialog dialog = (JDialog) SwingUtilities.getWindowAncestor(target);
        if (dialog == null)
            return;
        if (dialog.getDefaultCloseOperation() == WindowConstants.DISPOSE_ON_CLOSE)
            dialog.dispose();
        else
            dialog.setVisible(false);
    }
}

/*
 * Opens a modal information dialog, centred on the main panel given at construction, whenever its
 * menu item fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** Menu item About: shows the about message. */
class AboutAction implements ActionListener {

    final MainPanel target;

    AboutAction(MainPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(target, "", "", JOptionPane.INFORMATION_MESSAGE);
    }
}

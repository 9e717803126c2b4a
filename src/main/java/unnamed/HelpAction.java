package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/** Menu item Help: lists the functions, constants and operators with what they do. */
class HelpAction implements ActionListener {

    final MainPanel target;

    HelpAction(MainPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JList list = new JList(ChoiceData.helpLines());
        list.setVisibleRowCount(16);
        JOptionPane.showMessageDialog(target, new JScrollPane(list), "", JOptionPane.PLAIN_MESSAGE);
    }
}

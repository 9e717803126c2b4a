/*
 * Forwards each combo box action to the ComboPanel owner by passing the selected index to
 * selectIndex.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class IndexChangeListener implements ActionListener {

    final ComboPanel owner;

    IndexChangeListener(final ComboPanel owner) {
        this.owner = owner;
    }

    // handles item listing state changes
    @Override
    public void actionPerformed(final ActionEvent ae) {
        final JComboBox<String> comboBox = (JComboBox<String>) ae.getSource();
        // An empty selection gives -1, which is passed on unchanged.
        this.owner.selectIndex(comboBox.getSelectedIndex());
    }
}

/*
 * Passes the Integer selected in a combo box to the SeriesEditorPanel owner's selectSeries
 * whenever the combo box fires an action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class SelectionListener implements ActionListener {

    final SeriesEditorPanel owner;

    SelectionListener(final SeriesEditorPanel owner) {
        this.owner = owner;
    }

    // actionPerformed
    @Override
    public void actionPerformed(final ActionEvent ae) {
        final JComboBox<Integer> comboBox = (JComboBox<Integer>) ae.getSource();
        // A selection must exist here, since the selected Integer is unboxed.
        this.owner.selectSeries(((Integer) comboBox.getSelectedItem()).intValue());
    }
}

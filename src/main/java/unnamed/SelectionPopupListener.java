package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

class SelectionPopupListener implements ActionListener, IndexedSelectionListener {

    final ComboPanel owner;

    SelectionPopupListener(final ComboPanel owner) {
        this.owner = owner;
    }

    // opens a DataMenu at the source component's location
    @Override
    public void actionPerformed(final ActionEvent ae) {
        final JComponent comp = (JComponent) ae.getSource();

        final DataMenu popup = (new DataMenu(
                (JComponent) comp.getParent(), comp.getLocation()
        ));

        popup.setHandler(this);

        // DataMenu open call
        popup.showAt();
    }

    // handle the selected menu entry
    @Override
    public void onCellSelected(final int row, final int col) {
        final String[] choices = ChoiceData.getChoices(row);

        // pass the chosen entry to the editor
        this.owner.getEditor().setCaption(choices[col]);
    }
}

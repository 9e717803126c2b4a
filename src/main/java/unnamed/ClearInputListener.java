package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class ClearInputListener implements ActionListener {

    // outer class instance (SelectionRangePanel) reference field
    final SelectionRangePanel owner;

    // ClearInputListener (constructor)
    // < owner: SelectionRangePanel
    ClearInputListener(final SelectionRangePanel owner) {
        this.owner = owner;
    }

    /*
    Hides the crosshair, clears the coordinate fields
    and repaints the workspace
    */
    @Override
    public void actionPerformed(final ActionEvent ae) {
        final SelectionRangePanel outer = this.owner;

        // hide crosshair
        SelectionRangePanel.getOwner(outer).crossVisible = false;
        final BaseAppException[] flags = InfoTooltip.getFlags();
        JTextField field = SelectionRangePanel.getXField(outer);

        if (flags != null) {
            if (field != null) {
                // clear startField value
                SelectionRangePanel.getXField(outer).setText(null);
            }
            if (flags == null) {
                SelectionRangePanel.getOwner(outer).workspace.repaint();
                return;
            }
            field = SelectionRangePanel.getYField(outer);
        }

        if (field != null) {
            SelectionRangePanel.getYField(outer).setText(null);
        }
        SelectionRangePanel.getOwner(outer).workspace.repaint();
    }
}

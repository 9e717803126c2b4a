/*
 * Action listener that resets the cursor readout of a SelectionRangePanel, reaching the owner, its
 * window and both coordinate fields through SelectionRangePanel's static accessors on each use.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class ClearInputListener implements ActionListener {

    final SelectionRangePanel owner;

    ClearInputListener(final SelectionRangePanel owner) {
        this.owner = owner;
    }

    /*
    Hides the crosshair, clears the coordinate fields
    and repaints the workspace
    */
    @Override
    public void actionPerformed(final ActionEvent ae) {

        // hide crosshair
        SelectionRangePanel.getOwner(this.owner).crossVisible = false;
        // With non-null flags, each existing field is cleared, x first and then y; the text is set
        // to null, which a JTextField shows as empty.
        final BaseAppException[] flags = InfoTooltip.getFlags();
        JTextField field = SelectionRangePanel.getXField(this.owner);

        if (flags != null) {
            if (field != null) {
                // clear startField value
                SelectionRangePanel.getXField(this.owner).setText(null);
            }
            if (flags == null) {
                SelectionRangePanel.getOwner(this.owner).window.repaint();
                return;
            }
            field = SelectionRangePanel.getYField(this.owner);
        }

        if (field != null) {
            SelectionRangePanel.getYField(this.owner).setText(null);
        }
        // The repaint runs on every exit path so the hidden crosshair is redrawn away.
        SelectionRangePanel.getOwner(this.owner).window.repaint();
    }
}

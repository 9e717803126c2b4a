/*
 * Resets the cursor readout of a SingleRangePanel: the owner's crosshair is switched off, the
 * coordinate text fields are blanked and the owner's window is repainted so the crosshair
 * disappears.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class ClearFieldsListener implements ActionListener {

    final SingleRangePanel owner;

    ClearFieldsListener(final SingleRangePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        // Non-null flags clear the x field and then the y field, each only when that field exists.
        final BaseAppException[] flags = InfoTooltip.getFlags();

        // hide crosshair
        SingleRangePanel.getOwner(this.owner).crossVisible = false;
        JTextField field = SingleRangePanel.getXField(this.owner);
        if (null != flags) {
            if (field != null) {
                // clear any currently displayed cursor values
                SingleRangePanel.getXField(this.owner).setText(null);
            }
            if (flags == null) {
                SingleRangePanel.getOwner(this.owner).window.repaint();
                return;
            }
            // The y field then goes through the same null test below before its text is cleared.
            field = SingleRangePanel.getYField(this.owner);
        }
        if (field != null) {
            SingleRangePanel.getYField(this.owner).setText(null);
        }
        SingleRangePanel.getOwner(this.owner).window.repaint();
    }
}

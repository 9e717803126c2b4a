/*
 * Resets the cursor display of an OffsetRangePanel: CursorTool hides the owner's cursor, the x and
 * y text fields are blanked where present, and the window CursorTool returns for the owner is
 * repainted.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class ClearPanelListener implements ActionListener {

    final OffsetRangePanel owner;

    ClearPanelListener(final OffsetRangePanel owner) {
        this.owner = owner;
    }

    // actionPerformed
    @Override
    public void actionPerformed(final ActionEvent ae) {

        // The cursor is hidden before the fields are cleared and the window repainted, so the
        // repaint draws no cursor.
        CursorTool.setCursorShown(OffsetRangePanel.getOwner(this.owner), false);
        final BaseAppException[] flags = InfoTooltip.getFlags();
        JTextField field = OffsetRangePanel.getXField(this.owner);

        if (flags != null) {
            if (field != null) {
                // clear startField value
                OffsetRangePanel.getXField(this.owner).setText(null);
            }
            if (flags == null) {
                CursorTool.getWindow(OffsetRangePanel.getOwner(this.owner)).repaint();
                return;
            }
            // Non-null flags move on to the y field after the x field.
            field = OffsetRangePanel.getYField(this.owner);
        }

        if (field != null) {
            OffsetRangePanel.getYField(this.owner).setText(null);
        }
        CursorTool.getWindow(OffsetRangePanel.getOwner(this.owner)).repaint();
    }
}

package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class ClearPanelListener implements ActionListener {

    // outer class instance (OffsetRangePanel) reference field
    final OffsetRangePanel owner;

    // ClearPanelListener (constructor)
    // < owner: OffsetRangePanel
    ClearPanelListener(final OffsetRangePanel owner) {
        this.owner = owner;
    }

    // actionPerformed
    @Override
    public void actionPerformed(final ActionEvent ae) {
        final OffsetRangePanel outer = this.owner;

        CursorTool.setDragging(OffsetRangePanel.getOwner(outer), false);
        final BaseAppException[] flags = InfoTooltip.getFlags();
        JTextField field = OffsetRangePanel.getXField(outer);

        if (flags != null) {
            if (field != null) {
                // clear startField value
                OffsetRangePanel.getXField(outer).setText(null);
            }
            if (flags == null) {
                CursorTool.getContext(OffsetRangePanel.getOwner(outer)).repaint();
                return;
            }
            field = OffsetRangePanel.getYField(outer);
        }

        if (field != null) {
            OffsetRangePanel.getYField(outer).setText(null);
        }
        CursorTool.getContext(OffsetRangePanel.getOwner(outer)).repaint();
    }
}

package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class ClearFieldsListener implements ActionListener {

    // outer class instance (SingleRangePanel) reference field
    final SingleRangePanel owner;

    // ClearFieldsListener (constructor)
    // < owner: SingleRangePanel
    ClearFieldsListener(final SingleRangePanel owner) {
        this.owner = owner;
    }

    // ClearFieldsListener (action)
    @Override
    public void actionPerformed(final ActionEvent ae) {
        final BaseAppException[] flags = InfoTooltip.getFlags();
        final SingleRangePanel outer = this.owner;

        // hide crosshair
        SingleRangePanel.getOwner(outer).crossVisible = false;
        JTextField field = SingleRangePanel.getXField(outer);
        if (null != flags) {
            if (field != null) {
                // clear any currently displayed cursor values
                SingleRangePanel.getXField(outer).setText(null);
            }
            if (flags == null) {
                SingleRangePanel.getOwner(outer).workspace.repaint();
                return;
            }
            field = SingleRangePanel.getYField(outer);
        }
        if (field != null) {
            SingleRangePanel.getYField(outer).setText(null);
        }
        SingleRangePanel.getOwner(outer).workspace.repaint();
    }
}

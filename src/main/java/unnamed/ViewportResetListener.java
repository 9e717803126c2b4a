/*
 * Asks for confirmation before clearing the RecordTable, then puts the owner's table back into its
 * scroll pane and repaints; the dialog's two texts come from a static array built once when the
 * class loads.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

class ViewportResetListener implements ActionListener {

    final RecordTablePanel owner;

    ViewportResetListener(final RecordTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
        final BaseAppException[] flags = DrawableElement.getPendingErrors();
        JScrollPane scroll = RecordTablePanel.getTableScroll(owner);
        // Pending errors skip the dialog and the clear, leaving only the viewport reset and
        // repaint.
        if (flags == null) {
            // confirmation/cancellation dialog
            if (JOptionPane.showConfirmDialog(scroll, messages[0], messages[1], JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                return;
            }
            RecordTable.clear();
            // The scroll pane is looked up again after the clear, so the one used below is current
            // after it.
            scroll = RecordTablePanel.getTableScroll(owner);
        }

        // show the table again and repaint
        scroll.setViewportView(RecordTablePanel.getTable(owner));
        this.owner.repaint();
    }

    private static final String[] messages;
    static {
        // decode the confirmation dialog texts
        final String[] decoded = new String[2];
        int n = 0;
        final String packed = "";
        final int packedLength = "".length();
        int chunkSize = ')';
        // Starting at -1 lets the pre-increment in substring begin the first chunk at index 0.
        int offset = -1;
        while (true) {
            if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
            final char[] chars = packed.substring(++offset, offset + chunkSize).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 73;
                        break;
                    case 1:
                        key = 20;
                        break;
                    case 2:
                        key = 60;
                        break;
                    case 3:
                        key = 16;
                        break;
                    case 4:
                        key = 58;
                        break;
                    case 5:
                        key = 97;
                        break;
                    default:
                        key = 18;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (43 ^ key));
                pos++;
            }
            while (pos < chars.length);
            decoded[n++] = new String(chars).intern();

            // offset now points at the char holding the next chunk's length, which the next
            // pre-increment skips.
            if ((offset += chunkSize) >= packedLength) {
                break;
            }
            chunkSize = packed.charAt(offset);
        }
        messages = decoded;
    }
}

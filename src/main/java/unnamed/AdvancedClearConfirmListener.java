package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class AdvancedClearConfirmListener implements ActionListener
{
    final AdvancedConfigPanel panel;
    private static final String[] messages;
    static {
        // Decodes the message texts from the packed data.
        final String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u0006';
        int position = -1;
        int key = 18;
        boolean lastPart = false;
        while (true) {
            if (dataLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
            position++;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 21;
                        break;
                    case 1:
                        mask = 54;
                        break;
                    case 2:
                        mask = 78;
                        break;
                    case 3:
                        mask = 60;
                        break;
                    case 4:
                        mask = 82;
                        break;
                    case 5:
                        mask = 92;
                        break;
                    default:
                        mask = 60;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\u0003';
            position = -1;
            key = 8;
            lastPart = true;
        }
        messages = decoded;
    }
    
    AdvancedClearConfirmListener(final AdvancedConfigPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        final String[] check = Checker.check();
        final int choice = JOptionPane.showConfirmDialog(this.panel, AdvancedClearConfirmListener.messages[3], AdvancedClearConfirmListener.messages[1], JOptionPane.YES_NO_OPTION);
        if (check == null) {
            if (choice != JOptionPane.YES_OPTION) {
                return;
            }
            this.panel.angleCombo.setSelectedIndex(0);
            this.panel.lowerField.setText(SettingsTabbedPane.DEFAULT_RANGES[1][0]);
            this.panel.upperField.setText(SettingsTabbedPane.DEFAULT_RANGES[1][1]);
        }
        this.panel.stepField.setText(SettingsTabbedPane.DEFAULT_RANGES[1][2]);
    }
}

/*
 * Handles the clear action of a ConfigPanel: after a Yes answer to a confirmation dialog, it puts
 * the angle combo back on its first entry and refills the lower, upper and step fields from the
 * first row of SettingsTabbedPane.DEFAULT_RANGES. The dialog text comes from a label table built
 * once when the class loads.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

@SuppressWarnings("all")
class ClearConfirmListener implements ActionListener {

	final ConfigPanel owner;
	private final static String[] labels;

	// decodes the packed label strings, which come in two blocks with different bases
	static {
		String[] decoded = new String[5];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// Each chunk's length is read from the character after the previous chunk, which the next
		// pass skips with offset++; only the first length of each block is fixed here.
		char chunkLength = 6;
		int base = 103;
		boolean secondBlock = false;
		for (int offset = -1;;) {
			if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 4;
					break;
				case 1:
					key = 100;
					break;
				case 2:
					key = 73;
					break;
				case 3:
					key = 6;
					break;
				case 4:
					key = 78;
					break;
				case 5:
					key = 18;
					break;
				default:
					key = 107;
				}
				chars[index] = (char) (chars[index] ^ (base ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			// When the first block runs out, decoding restarts on a second block with its own
			// first length and base, and the end of that block stops the loop.
			if (secondBlock) {
				break;
			}

			packed = "";
			packedLength = packed.length();
			chunkLength = 17;
			offset = -1;
			base = 88;
			secondBlock = true;
		}
		labels = decoded;
	}

	ClearConfirmListener(ConfigPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any answer other than Yes, including closing the dialog, returns before any field
		// changes.
		int choice = JOptionPane.showConfirmDialog(owner, labels[1], labels[3], JOptionPane.YES_NO_OPTION);
		{
			if (choice != JOptionPane.YES_OPTION) {
				return;
			}

			owner.angleCombo.setSelectedIndex(0);
			// Columns 0, 1 and 2 of row 0 give the lower, upper and step texts.
			owner.lowerField.setText(SettingsTabbedPane.DEFAULT_RANGES[0][0]);
			owner.upperField.setText(SettingsTabbedPane.DEFAULT_RANGES[0][1]);
		}
		owner.stepField.setText(SettingsTabbedPane.DEFAULT_RANGES[0][2]);
	}
}

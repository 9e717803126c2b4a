/*
 * Handles the save action of a ConfigPanel: after a Yes answer to a confirmation dialog, it passes
 * the selected angle index and the lower, upper and step texts to the parent pane's applyRecord.
 * When that call reports a nonzero code, the panel shows a range error for it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

@SuppressWarnings("all")
class SaveActionListener implements ActionListener {

	final ConfigPanel owner;
	private final static String[] labels;

	// decodes the packed label strings
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// A single block is decoded here, so the loop stops as soon as the offset reaches the end
		// of the packed text.
		char chunkLength = 73;
		for (int offset = -1;;) {
			if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 107;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 42;
					break;
				case 4:
					key = 110;
					break;
				case 5:
					key = 54;
					break;
				default:
					key = 94;
				}
				chars[index] = (char) (chars[index] ^ (10 ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		labels = decoded;
	}

	SaveActionListener(ConfigPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int choice;
		{
			// choice first holds the dialog answer and is then reused for the result code of
			// applyRecord.
			choice = JOptionPane.showConfirmDialog(owner, labels[0], labels[1], JOptionPane.YES_NO_OPTION);
			if (choice != JOptionPane.YES_OPTION) {
				return;
			}

			choice = ConfigPanel.getParentPane(owner).applyRecord(
				0,
				owner.angleCombo.getSelectedIndex(),
				owner.lowerField.getText(),
				owner.upperField.getText(),
				owner.stepField.getText()
			);
		}

		{
			// A result of 0 means the values were taken, and any other code is passed unchanged to
			// showRangeError.
			if (choice != 0) {
				owner.showRangeError(choice);
			}
		}
	}
}

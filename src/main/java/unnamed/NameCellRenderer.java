/*
 * Renders a formula table cell as an opaque label showing the value's text, coloured from the
 * table or from two UIManager colour keys, with a border chosen by focus; those keys are rebuilt
 * once when the class loads.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

class NameCellRenderer extends JLabel implements TableCellRenderer
{
	final FormulaEditorPanel owner;

	private static final String[] colorKeys;

	/**
	 * Each pass XORs one chunk of the packed text character by character with a key that repeats
	 * every seven positions, and interns the result. It then reads the next chunk's length from
	 * the character just after that chunk.
	 */
	static
	{
		// the UIManager keys are stored masked and unpacked here
		String[] keys = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 25;
		int offset = -1;
		while (true)
		{
			if (packedLength == 0) { java.util.Arrays.fill(keys, ""); break; }
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do
			{
				int salt;
				switch (pos % 7)
				{
					case 0: salt = 20; break;
					case 1: salt = 91; break;
					case 2: salt = 34; break;
					case 3: salt = 49; break;
					case 4: salt = 17; break;
					case 5: salt = 43; break;
					default: salt = 23; break;
				}
				chars[pos] = (char)(chars[pos] ^ (78 ^ salt));
				pos++;
			}
			while (pos < chars.length);
			keys[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset >= packedLength)
			{
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		colorKeys = keys;
	}
	
	NameCellRenderer(FormulaEditorPanel parent)
	{
		super();
		this.owner = parent;
		this.setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, // the JTable
			Object value, // value to assign to cell
			boolean isSelected, // is cell selected?
			boolean hasFocus, // does the cell have focus?
			int row, // row of cell
			int column) // column of cell
	{
		String text;
		int[] accessToken = FormulaEditorPanel.getAccessToken();

		// The UIManager key colours survive only when a token exists and the table reports the
		// cell editable; without a token, the table colours set just below override them at once.
		if (hasFocus && (accessToken == null || FormulaEditorPanel.getTable(owner).isCellEditable(row, column)))
		{
			this.setForeground(UIManager.getColor(colorKeys[1]));
			this.setBackground(UIManager.getColor(colorKeys[0]));
			if (accessToken == null)
			{
				this.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
				this.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			}
		}
		else
		{
			this.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
			this.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		}

		// Focused cells get the panel's selected border, and all others get its empty one.
		this.setBorder(hasFocus ? FormulaEditorPanel.getSelectedBorder() : FormulaEditorPanel.getEmptyBorder());

		this.setFont(table.getFont());

		text = (accessToken == null || value != null) ? value.toString() : "";

		this.setText(text);

		return(this);
	}
}

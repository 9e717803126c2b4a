package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Draws a history entry's name as a copy of the display's name key (a blank cell when there is none). */
class KeyCellRenderer implements TableCellRenderer {
	final ColumnEditorPanel owner;
	private final IconPanel key;
	private final JLabel blank = new JLabel();

	KeyCellRenderer(ColumnEditorPanel owner, IconPanel nameKey) {
		this.owner = owner;
		this.key = new IconPanel(nameKey);
		this.key.clearLabels();
		this.key.mode = 1;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		if (value == null)
			return blank;
		key.setLabel(value.toString(), 0);
		return key;
	}
}

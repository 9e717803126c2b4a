/*
 * Paints a table cell as a button that shows the cell's text.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Draws the solve button of a row of the solver table. */
class TableCellButtonRenderer extends JButton implements TableCellRenderer {
	final FormulaEditorPanel owner;

	TableCellButtonRenderer(FormulaEditorPanel owner) {
		this.owner = owner;
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// A null value shows an empty caption. The same button instance is reused for every cell
		// it paints.
		setText(value == null ? "" : value.toString());
		return this;
	}
}

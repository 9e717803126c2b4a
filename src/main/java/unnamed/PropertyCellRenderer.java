/*
 * Renders variable table cells through the default label. For values of type 3 it replaces the
 * text with the number fitted to the cell width and shows the full number as a tooltip.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Draws a variable's name, or its value fitted to the cell with the full value as tooltip. */
class PropertyCellRenderer extends DefaultTableCellRenderer {
	final TablePanel owner;

	PropertyCellRenderer(TablePanel owner) {
		this.owner = owner;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Clears the tooltip left by a previous cell, because the same label is reused for every
		// cell.
		c.setToolTipText(null);
		if (value instanceof CellValue && ((CellValue) value).getType() == 3) {
			try {
				double number = ((CellValue) value).getValue();
				// Two pixels are kept free inside the cell.
				c.setText(NumberFormatter.formatNumber(number, 0, -1, -1, c.getFontMetrics(c.getFont()),
						table.getCellRect(row, column, false).width - 2));
				c.setToolTipText(NumberFormatter.format(number));
			} catch (BaseAppException e) {
			}
		}
		return c;
	}
}

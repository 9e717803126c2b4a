/*
 * Shows CellValue cells. Numbers of type 3 are fitted to the cell's pixel width, and the full
 * number goes in a tooltip.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class WrappedTextCellRenderer extends DefaultTableCellRenderer
{
    WrappedTextCellRenderer(ValueTablePanel parent)
    {
        this.parent = parent;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The tooltip is cleared first because this renderer is reused for every cell.
        label.setToolTipText(null);
        CellValue cellValue = (CellValue)value;
        if (cellValue.getType() == 3)
            try
            {
                // The width budget is the cell rectangle minus 2 pixels, measured with the label's
                // own font. If reading the value throws, the label keeps the default text and gets
                // no tooltip.
                label.setText(NumberFormatter.formatNumber(cellValue.getValue(), 0, -1, -1, label.getFontMetrics(label.getFont()), table.getCellRect(row, column, false).width - 2));
                label.setToolTipText(NumberFormatter.format(cellValue.getValue()));
            }
            catch (BaseAppException e) { }

        return label;
    }

    final ValueTablePanel parent;
}

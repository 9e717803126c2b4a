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

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex)
    {
        JLabel c = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, vColIndex);
        c.setToolTipText(null);
        CellValue cellValue = (CellValue)value;
        if (cellValue.getType() == 3)
            try
            {
                c.setText(NumberFormatter.formatNumber(cellValue.getValue(), 0, -1, -1, c.getFontMetrics(c.getFont()), table.getCellRect(rowIndex, vColIndex, false).width - 2));
                c.setToolTipText(NumberFormatter.format2(cellValue.getValue()));
            }
            catch (BaseAppException e) { }

        return c;
    }

    final ValueTablePanel parent;
}

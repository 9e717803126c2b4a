/*
 * Paints a table cell as a colour swatch: the default label is built first, then handed to the
 * parent panel's colour editor together with the colour of that row's record.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ComboCellRenderer extends DefaultTableCellRenderer
{
    ComboCellRenderer(RecordTablePanel parent)
    {
        this.parent = parent;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
        JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        // The record comes from RecordTable by the row index the table passes, so table rows must
        // follow record order.
        GraphSeries record = RecordTable.recordAt(row);
        return RecordTablePanel.getColorEditor(parent).renderColor(label, record.color);
    }

    final RecordTablePanel parent;

}

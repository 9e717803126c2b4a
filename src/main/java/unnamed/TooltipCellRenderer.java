/*
 * Renders a cell with default Swing formatting plus a tooltip showing its full text.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class TooltipCellRenderer extends DefaultTableCellRenderer
{
    TooltipCellRenderer(RecordTablePanel parent)
    {
        this.parent = parent;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
        // The tooltip is set before super runs; super returns this same renderer, so the tooltip
        // carries through.
        setToolTipText(value.toString());
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
    }

    final RecordTablePanel parent;

}

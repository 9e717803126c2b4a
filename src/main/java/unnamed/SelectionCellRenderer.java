/*
 * Renders cells of the parent column editor's table with alignment set by row parity. Each cell
 * gets a tooltip of its text, and selected cells get the system highlight colours.
 */
package unnamed;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class SelectionCellRenderer extends DefaultTableCellRenderer
{
    SelectionCellRenderer(ColumnEditorPanel parent)
    {
        this.parent = parent;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, vColIndex);
        // In column 0, odd rows align right and even rows align left. In other columns, odd rows
        // are centered, and even rows keep whatever horizontal alignment this shared renderer last
        // set.
        if (vColIndex == 0)
        {
            setHorizontalAlignment(rowIndex % 2 != 0 ? JLabel.RIGHT : JLabel.LEFT);
        }
        else if (rowIndex % 2 == 1)
        {
            setHorizontalAlignment(JLabel.CENTER);
        }

        setVerticalAlignment(JLabel.CENTER);

        setToolTipText(value.toString());
        if (isSelected)
        {
            setBackground(SystemColor.textHighlight);
            setForeground(SystemColor.textHighlightText);
            return this;
        }

        // Unselected cells take their colours from the parent's table rather than from the table
        // argument.
        setBackground(ColumnEditorPanel.getTable(parent).getBackground());
        setForeground(ColumnEditorPanel.getTable(parent).getForeground());

        return this;
    }

    final ColumnEditorPanel parent;
}

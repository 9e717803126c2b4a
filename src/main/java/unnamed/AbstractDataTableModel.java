package unnamed;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * Base of the value-table models: row r holds the parameter {@code start + step * (r + offset)};
 * {@code base} is the value of the first row shown in the start field.
 */
abstract class AbstractDataTableModel extends AbstractTableModel
{
    double start, end, step = 1.0, base;
    int offset;
    DrawableElement[] series;

    /** The number of columns that share the width of the view; the others are reached by scrolling. */
    int visibleColumnCount()
    {
        return 3;
    }

    /** Spreads the width of the viewport over the visible columns. */
    void resizeColumns(JTable table, JViewport viewport)
    {
        int count = Math.min(visibleColumnCount(), getColumnCount());
        if (count == 0)
            return;
        int width = Math.max(viewport.getExtentSize().width / count, 20);
        for (int i = 0; i < table.getColumnCount(); i++)
        {
            TableColumn column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(width);
            column.setWidth(width);
        }
        table.revalidate();
    }
}

/*
 * Edits the display settings of the records held in RecordTable, one record per row: visibility,
 * description, line style and colour index. Style and colour edits do not read the passed value.
 * They read the parent's style and colour editors instead, so those editors must still hold the
 * chosen entry when setValueAt runs.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

class SettingsTableModel extends AbstractTableModel
{
    SettingsTableModel(RecordTablePanel parent)
    {
        this.parent = parent;
    }

    public int getColumnCount()
    {
        return 4;
    }

    public String getColumnName(int col)
    {
        return null;
    }

    public int getRowCount()
    {
        return RecordTable.recordCount();
    }

    public Class getColumnClass(int col)
    {
        // Column classes come from the values in row 0; for example, column 0 gives Boolean, so it
        // can show as a checkbox. This needs at least one record.
        return getValueAt(0, col).getClass();
    }

    public Object getValueAt(int row, int col)
    {
        GraphSeries element = RecordTable.recordAt(row);
        switch (col)
        {
            case 0:
                return new Boolean(element.visible);
            case 1:
                return element.describe();
            case 2:
                return new Integer(element.lineStyle);
            case 3:
                return new Integer(element.colorIndex);
            default:
                return null;
        }
    }

    public boolean isCellEditable(int row, int col)
    {
        return (col == 0) || (col == 2) || (col == 3);
    }

    public void setValueAt(Object value, int row, int col)
    {
        GraphSeries element = RecordTable.recordAt(row);
        switch (col)
        {
            case 0:
                // Case 0 runs on into case 1, which only breaks, so nothing else changes.
                element.visible = ((Boolean)value).booleanValue();
            case 1:
                break;
            case 2:
                element.lineStyle = RecordTablePanel.getStyleEditor(parent).getSelectedIndex();
                break;
            case 3:
                // The index and the colour are both copied from the colour editor, which keeps the
                // two fields matched.
                element.colorIndex = RecordTablePanel.getColorEditor(parent).getSelectedIndex();
                element.color = RecordTablePanel.getColorEditor(parent).getSelectedColor();
                break;
            default:
                break;
        }
    }

    final RecordTablePanel parent;
}

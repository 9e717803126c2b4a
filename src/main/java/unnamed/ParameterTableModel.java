/*
 * Serves a three-column table over the parent formula panel's list of NamedItem pairs: name,
 * value, and a third column that reads as an empty string. Every read goes to that list again, so
 * the model keeps no copy of it. An edit in the value column writes into the pair's value and then
 * passes the pair to EntryRegistry.add. Headers come from a static decode of a packed string, and
 * the constructor puts them in table order.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

class ParameterTableModel extends AbstractTableModel
{
    ParameterTableModel(FormulaEditorPanel parent)
    {
        columnNames = new String[3];
        this.parent = parent;
        // The header order is crossed: table column 0 takes the second decoded name and column 1
        // the first, while column 2 keeps the third.
        columnNames[0] = defaultColumnNames[1];
        columnNames[1] = defaultColumnNames[0];
        columnNames[2] = defaultColumnNames[2];
    }

    public int getRowCount()
    {
        // A null row list counts as an empty table rather than an error.
        return FormulaEditorPanel.getRows(parent) != null ? FormulaEditorPanel.getRows(parent).size() : 0;
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public String getColumnName(int col)
    {
        return columnNames[col];
    }

    public boolean isCellEditable(int row, int col)
    {
        // Only the name column is locked; column 2 also reports as editable, but setValueAt acts
        // on column 1 alone.
        return col != 0;
    }

    public Object getValueAt(int row, int col)
    {
        NamedItem pair = FormulaEditorPanel.getRows(parent) != null ? (NamedItem)FormulaEditorPanel.getRows(parent).get(row) : null;
        if (pair == null)
            return null;
        if (col == 0)
            return pair.getName();
        // A value of type 5 shows as its text. Any other type is boxed as a Double, and if reading
        // the number throws BaseAppException the cell shows 0.0.
        if (col == 1)
            if (pair.getValue().getType() == 5)
                return pair.getValue().toString();
            else
                try
                {
                    return new Double(pair.getValue().getValue());
                }
                catch (BaseAppException ex)
                {
                    return new Double(0.0D);
                }
        else
        	return "";
    }

    public void setValueAt(Object value, int row, int col)
    {
        NamedItem pair = FormulaEditorPanel.getRows(parent) != null ? (NamedItem)FormulaEditorPanel.getRows(parent).get(row) : null;
        if (pair == null)
            return;
        if (col != 1)
            return;
        // A Double from a numeric editor sets the number directly; any other value is stored as
        // text through toString.
        if (value instanceof Double)
        {
            pair.getValue().setValue(((Double)value).doubleValue());
        }
        else
        {
            pair.getValue().setText(value.toString());
        }

        // Each accepted edit ends by handing the changed pair to EntryRegistry.add.
        EntryRegistry.add(pair);
    }

    private static final String defaultColumnNames[];

    // Decodes the column headers, each stored after its length.
    static
    {
        String[] names = new String[3];
        String packed = "";
        int count = 0;
        int pos = 0;
        int len = 5;
        // Each pass takes len characters from pos. The first chunk has the fixed length 5, and
        // each later length is read from the character just after the previous chunk.
        while (true)
        {
            // With no packed characters, every header is filled with an empty string and decoding
            // stops.
            if (packed.length() == 0) { java.util.Arrays.fill(names, ""); break; }
            char[] chars = packed.substring(pos, pos + len).toCharArray();
            int i = 0;
            do
            {
                int key;
                switch (i % 7)
                {
                    case 0:
                        key = 21;
                        break;
                    case 1:
                        key = 35;
                        break;
                    case 2:
                        key = 85;
                        break;
                    case 3:
                        key = 50;
                        break;
                    case 4:
                        key = 17;
                        break;
                    case 5:
                        key = 116;
                        break;
                    default:
                        key = 43;
                        break;
                }
                // Each character is XORed with 75 ^ key, where key cycles through seven values by
                // the character's index within its chunk.
                chars[i] = (char)(chars[i] ^ (75 ^ key));
                i++;
            }
            while (i < chars.length);
            names[count++] = new String(chars).intern();
            pos += len;
            if (pos >= packed.length())
                break;
            len = packed.charAt(pos);
            pos++;
        }
        defaultColumnNames = names;
    }

    private String columnNames[];
    final FormulaEditorPanel parent;

}

/*
 * Shows the shared EntryRegistry entries as a two-column name/value table for the parent panel. It
 * reads the registry list on every call, so the rows follow whatever the list holds at that
 * moment. The value cell returns the pair's value object itself and leaves its display to the
 * table's renderer. Column headers come from a static decode that runs once, when the class loads.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

class PropertyTableModel extends AbstractTableModel
{
    PropertyTableModel(TablePanel parentPanel)
    {
        this.parentPanel = parentPanel;
    }

    public int getColumnCount()
    {
        return 2;
    }

    public String getColumnName(int col)
    {
        // Only columns 0 and 1 have headers; any other index yields null.
        String header;
        switch (col)
        {
            case 0:
                header = columnNames[0];
                break;
            case 1:
                header = columnNames[1];
                break;
            default:
                return null;
        }

        return header;
    }

    public int getRowCount()
    {
        return EntryRegistry.entries.size();
    }

    public boolean isCellEditable(int row, int col)
    {
        return true;
    }

    public Object getValueAt(int row, int col)
    {
        Object value;
        // The row index goes straight to the registry list, so it must be below entries.size() at
        // the moment of the call.
        NamedItem pair = (NamedItem)EntryRegistry.entries.get(row);

        switch (col)
        {
            case 0:
                value = pair.getName();
                break;
            case 1:
                value = pair.getValue();
                break;
            default:
                value = null;
                break;
        }

        return value;
    }

    private static final String columnNames[];

    // Decodes the column headers, each stored after its length.
    static
    {
        String[] names = new String[2];
        String packed = "";
        int count = 0;
        int pos = 0;
        int len = 4;
        // The first chunk is 4 characters long. After each chunk, the next character gives the
        // length of the following chunk, and decoding ends once pos reaches the end.
        while (true)
        {
            if (packed.length() == 0) { java.util.Arrays.fill(names, ""); break; }
            char[] chars = packed.substring(pos, pos + len).toCharArray();
            int i = 0;
            do
            {
                int key;
                switch (i % 7)
                {
                    case 0:
                        key = 28;
                        break;
                    case 1:
                        key = 10;
                        break;
                    case 2:
                        key = 48;
                        break;
                    case 3:
                        key = 104;
                        break;
                    case 4:
                        key = 27;
                        break;
                    case 5:
                        key = 12;
                        break;
                    default:
                        key = 22;
                        break;
                }
                // Each character is XORed with 44 ^ key, where key cycles through seven values by
                // the character's index within its chunk.
                chars[i] = (char)(chars[i] ^ (44 ^ key));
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
        columnNames = names;
    }

    final TablePanel parentPanel;
}

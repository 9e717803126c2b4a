/*
 * Text cell editor for TablePanel's table that checks each edit before committing it to the
 * matching NamedItem in EntryRegistry.entries. getTableCellEditorComponent records the edited row
 * and column and draws a blue border. stopCellEditing reads that row back, so it depends on the
 * earlier call. Model column 0 holds the entry name, which must pass EntryRegistry.validateName
 * and not be used by another entry; other columns are parsed into a CellValue. Entries that become
 * empty are removed. Rejected input shows a message dialog and keeps the edit open.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

//-----------------------------------------------------------------------------
class ValidatingCellEditor
extends DefaultCellEditor
{
    /**
     * View row and column from the last getTableCellEditorComponent call; the row also indexes
     * EntryRegistry.entries, so table rows and list positions must line up.
     */
    private int editRow,
                editColumn;
    final TablePanel owner;
    /**
     * Dialog texts: index 0 for a rejected name, index 2 for rejected content, and index 1 is the
     * title of both.
     */
    private static final String[] messages;
    //---------------------------------------------------------------------------
    // static constructor
    static {
        String[] values = new String[3];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        char step = '0';
        int off = -1;
        // decode the length-prefixed, xor-masked string table
        do {
            if (length == 0) { java.util.Arrays.fill(values, ""); break; }
            ++off;
            char[] chars = encoded.substring(off, off + step).toCharArray();
            for (int idx = 0; idx < chars.length; idx++) {
                int mask;
                switch (idx % 7) {
                    case 0:
                        mask = 0x21;
                        break;
                    case 1:
                        mask = 0x11;
                        break;
                    case 2:
                        mask = 0x54;
                        break;
                    case 3:
                        mask = 0x70;
                        break;
                    case 4:
                        mask = 0x14;
                        break;
                    case 5:
                        mask = 0x5d;
                        break;
                    default:
                        mask = 0x4b;
                        break;
                }
                chars[idx] = (char)(chars[idx] ^ (0x72 ^ mask));
            }
            values[count++] = new String(chars).intern();
            off += step;
            if (off < length)
                step = encoded.charAt(off);
        } while (off < length);
        messages = values;
    }
    //-------------------------------------------------------------------------
    public ValidatingCellEditor(TablePanel owner) {
        super(new JTextField());
        this.owner = owner;
    }
    //-------------------------------------------------------------------------
    /**
     * Return the text field editor. Reset the scroll pane view when
     * another row is edited and save cell indices.
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column)
    {
        if (TablePanel.getRows() != null) {
        // When a different row starts editing, the scroll pane view is reset to the table.
        if (this.editRow != row) {
        TablePanel.getScrollPane(this.owner).setViewportView(TablePanel.getTable(this.owner));
        }
        
        this.editRow = row;
        this.editColumn = column;
        }
        
        JTextField textField = (JTextField)super.getTableCellEditorComponent(
            table, value, isSelected, row, column
        );
        
        // Each call sets a new blue line border that marks the cell being edited.
        textField.setBorder(new LineBorder(Color.blue));
        return textField;
    }
    //-------------------------------------------------------------------------
    /**
     * Commit the edited name or content in-place, removing the entry
     * when it has become empty.
     */
    public boolean stopCellEditing()
    {
        String text = this.getCellEditorValue().toString();
        // Entry at the row recorded when editing began; the view row is used directly as the list
        // index.
        NamedItem entry = ((NamedItem)(EntryRegistry.entries).get(this.editRow));
        BaseAppException[] token = TablePanel.getRows();
        // Converting to the model index keeps the name check on the right column even after the
        // user reorders columns.
        int modelColumn = TablePanel.getTable(this.owner)
            .convertColumnIndexToModel(this.editColumn);
        
        if (token != null) {
            // determine if the entry has become empty
            boolean empty = false;
            // Empty text empties the entry when it is the name column of an entry whose value has
            // type 0, and otherwise when the entry has no name; for example, clearing the content
            // of an unnamed entry removes the whole row.
            if (text.length() == 0) {
                if (modelColumn == 0
                    && entry.getValue().getType() == 0) {
                    empty = true;
                }
                else {
                    empty = entry.getName() == null
                        || entry.getName().length() == 0;
                }
            }
            
            //remove this entry
            if (empty) {
            (EntryRegistry.entries).remove(this.editRow);
            // After removal the view is reset and focus returns to the table, and
            // super.stopCellEditing still ends the edit so the editor is taken down.
            TablePanel.getScrollPane(this.owner).setViewportView(TablePanel.getTable(this.owner));
            TablePanel.getTable(this.owner).requestFocus();
            super.stopCellEditing();
            return true;
            }
        }
        
        if (modelColumn == 0) {
        // validateName returns null for an acceptable name and a BaseAppException otherwise.
        BaseAppException ex = EntryRegistry.validateName(text);
        String origName = entry.getName();
        
        if (ex == null) {
            if (token == null)
                return (EntryRegistry.indexOf(origName) & 1) != 0;
            
            // keep an unchanged name, or accept a name not in use yet
            boolean unchanged = origName != null
                && text.compareTo(origName) == 0;
            // An unchanged name passes even though indexOf would find it, for example keeping "x"
            // on its own row; an empty text stores the name as null.
            if (unchanged || EntryRegistry.indexOf(text) == -1) {
                //save the name here
                if (text.length() == 0)
                    text = null;
                entry.setName(text);
                super.stopCellEditing();
                return true;
            }
        }
        
        // invalid or already used name
        boolean editing = TablePanel.isEditing(this.owner);
        if (token == null)
            return editing;
        // The dialog appears only when the owner is not editing, and returning false leaves the
        // editor open for correction.
        if (!editing) {
            JOptionPane.showMessageDialog(
                TablePanel.getTable(this.owner),
                messages[0],
                messages[1],
                JOptionPane.INFORMATION_MESSAGE);
        }
        return false;
        }
        
        // A null result counts as invalid content unless the text is empty.
        CellValue content = EntryRegistry.parse(text, FlaggedOptions.DEFAULT);
        if (token == null)
            return true;
        
        if (content != null) {
            entry.setValue(content);
            super.stopCellEditing();
            return true;
        }
        
        // allow empty cell content, set the entry to null
        if (text.length() == 0) {
            // content is null at this point, so empty text clears the entry's value.
            entry.setValue(content);
            super.stopCellEditing();
            return true;
        }
        
        // Same rule as for names: the dialog appears only when the owner is not editing, and false
        // keeps the edit open.
        if (!TablePanel.isEditing(this.owner)) {
            JOptionPane.showMessageDialog(
                TablePanel.getTable(this.owner),
                messages[2],
                messages[1],
                JOptionPane.INFORMATION_MESSAGE);
        }
        
        return false;
    }
    //-------------------------------------------------------------------------
//-----------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------

/*
 * Table cell editor that shows a JButton in place of the cell and hands the cell text back when
 * the button is clicked. getTableCellEditorComponent colours and labels one shared button and sets
 * needsUpdate. A click reaches fireEditingStopped through ButtonEditStopListener. The table then
 * calls getCellEditorValue, which selects a row in the owning FormulaEditorPanel and returns the
 * text. stopCellEditing clears needsUpdate, so while an access token exists a later
 * getCellEditorValue call skips the row selection. Colours come from UIManager keys kept in a
 * static table.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;

//-----------------------------------------------------------------------------
class ButtonCellEditor
extends DefaultCellEditor
{
    /**
     * Single button reused for every edited cell; it is made opaque so that setBackground actually
     * shows.
     */
    JButton button;
    /**
     * Last cell text, set in getTableCellEditorComponent and returned as a new String by
     * getCellEditorValue.
     */
    String text;
    /**
     * Set at the start of each edit and cleared once the row is selected or editing stops, so with
     * an access token the row selection runs at most once per edit.
     */
    boolean needsUpdate;
    final FormulaEditorPanel owner;
    /**
     * UIManager colour keys: index 0 gives the background of unselected cells, and index 1 gives
     * the text colour and also the background when no access token exists.
     */
    private static final String[] colorKeys;
    //---------------------------------------------------------------------------
    // static constructor
    static {
        String[] values = new String[2];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        char step = '\u0011';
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
                        mask = 0x44;
                        break;
                    case 1:
                        mask = 0x2b;
                        break;
                    case 2:
                        mask = 0x69;
                        break;
                    case 3:
                        mask = 0x5a;
                        break;
                    case 4:
                        mask = 0xe;
                        break;
                    case 5:
                        mask = 0x32;
                        break;
                    default:
                        mask = 0x5f;
                        break;
                }
                chars[idx] = (char)(chars[idx] ^ (0x65 ^ mask));
            }
            values[count++] = new String(chars).intern();
            off += step;
            if (off < length)
                step = encoded.charAt(off);
        } while (off < length);
        colorKeys = values;
    }
    //-------------------------------------------------------------------------
    /**
     * Constructor.
     */
    ButtonCellEditor(FormulaEditorPanel ownerPanel) {
        // The check box only satisfies the DefaultCellEditor constructor;
        // getTableCellEditorComponent returns the button, not this box.
        super(new JCheckBox());
        this.owner = ownerPanel;
        this.button = new JButton();
        this.button.setOpaque(true);
      
        // A click ends the edit at once, which makes the table read getCellEditorValue.
        this.button.addActionListener(new ButtonEditStopListener(this));
    }
    //-------------------------------------------------------------------------
    public Component getTableCellEditorComponent(JTable table, Object value,
        boolean isSelected, int row, int column)
    {
        // A non-null access token from FormulaEditorPanel selects the normal colouring; without
        // one the background is taken from key 1.
        boolean editing = FormulaEditorPanel.getAccessToken() != null;
        Color bg;
        if (editing)
            this.button.setForeground(UIManager.getColor(colorKeys[1]));
        
        if (editing) {
             if (isSelected)
                bg = table.getSelectionBackground();
             else
                bg = UIManager.getColor(colorKeys[0]);
        }
        else {
          bg = UIManager.getColor(colorKeys[1]);
        }
        this.button.setBackground(bg);
      
        // While a token exists, a null value becomes an empty label.
        text = !editing ? value.toString() : (value == null ? "" : value.toString());
        this.button.setText(this.text);
        this.needsUpdate = true;
        return this.button;
    }
    //-------------------------------------------------------------------------
    public Object getCellEditorValue() {
        boolean editing = FormulaEditorPanel.getAccessToken() != null;
        if (!editing || this.needsUpdate) {
            // With a token, the owner's current editing row is selected; without one the argument
            // is 1 if an update is pending, otherwise 0.
            FormulaEditorPanel.selectRowOf(this.owner, editing ? FormulaEditorPanel.getTable(this.owner).getEditingRow() : this.needsUpdate ? 1 : 0);
            this.needsUpdate = false;
        }
        return new String(this.text);
    }
    //-------------------------------------------------------------------------
    protected void fireEditingStopped() {
        // Overridden so that ButtonEditStopListener, in this package, can call this otherwise
        // protected superclass method.
        super.fireEditingStopped();
    }
    //-------------------------------------------------------------------------
    public boolean stopCellEditing() {
        // Clearing the flag first means a getCellEditorValue call made while stopping does not
        // select the row again when a token exists.
        this.needsUpdate = false;
        return super.stopCellEditing();
    }
    //-------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------

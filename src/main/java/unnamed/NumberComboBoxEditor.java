/*
 * Combo box editor backed by a borderless JTextField whose text is kept in number format. getItem
 * parses the field with NumberFormatter and reformats it, and that string is written back on Enter
 * and when focus leaves. The owner's apply button is disabled while the field has focus and
 * enabled again after the text has been normalised on focus loss. setItem shows the item text only
 * when FormulaEditorPanel has an access token.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParsePosition;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;

//-----------------------------------------------------------------------------
class NumberComboBoxEditor
implements ComboBoxEditor, FocusListener, ActionListener
{
    protected JTextField textField;
    final FormulaEditorPanel owner;
    //-------------------------------------------------------------------------
    /**
     * Constructor.
     */
    public NumberComboBoxEditor(FormulaEditorPanel owner) {
        super();
        this.owner = owner;
        // Ten columns only sets the preferred width; the field starts empty.
        this.textField = new JTextField("", 10);
        this.textField.setBorder(null);
        // The editor listens to its own field for both focus changes and Enter presses.
        this.textField.addFocusListener(this);
        this.textField.addActionListener(this);
    }
    //-------------------------------------------------------------------------
    /**
     * Return the combo box editor component.
     */
    public Component getEditorComponent()
    {
        return this.textField;
    }
    //-------------------------------------------------------------------------
    /**
     * Set the selected item.
     */
    public void setItem(Object item)
    {
        int[] token = FormulaEditorPanel.getAccessToken();
        
        // With a token, a null item clears the field and any other item shows its toString text;
        // without a token the field is always cleared.
        if (token != null) {
            if (item == null) {
                this.textField.setText("");
                return;
            }
            this.textField.setText(item.toString());
        }
        
        if (token == null)
        this.textField.setText("");
    }
    //-------------------------------------------------------------------------
    /**
     * Get the selected item, parsed and formatted as a number.
     */
    public Object getItem()
    {
        String s = this.textField.getText();
        ParsePosition pp = new ParsePosition(0);
        double d = 0;
        
        try {
            // Parsing starts at position 0; if NumberFormatter throws BaseAppException, d stays 0,
            // so text such as "abc" comes back as the formatted 0.
            d = NumberFormatter.parseDouble(s, pp);
        } catch (BaseAppException e) {
            //empty
        }
        
        // The result is a String, which focusLost and actionPerformed cast to.
        return NumberFormatter.format(d);
    }
    //-------------------------------------------------------------------------
    /**
     * Select all the text in the editor
     */
    public void selectAll()
    {
        this.textField.selectAll();
        this.textField.requestFocus();
    }
    //-------------------------------------------------------------------------
    public void focusGained(FocusEvent e) {
        // Apply stays disabled while typing, so the owner cannot apply text that has not been
        // normalised yet.
        FormulaEditorPanel.getApplyButton(this.owner).setEnabled(false);
    }
    //-------------------------------------------------------------------------
    public void focusLost(FocusEvent e)
    {
        // Reformatting before re-enabling apply means the field holds the normalised number by the
        // time apply can be pressed.
        this.textField.setText((String)this.getItem());
        FormulaEditorPanel.getApplyButton(this.owner).setEnabled(true);
    }
    //-------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e)
    {
        this.textField.setText((String)this.getItem());
    }
    //-------------------------------------------------------------------------
    public void addActionListener(ActionListener l)
    {
        // Listeners go straight to the text field, so the combo box hears Enter presses made in
        // the field.
        this.textField.addActionListener(l);
    }
    //-------------------------------------------------------------------------
    public void removeActionListener(ActionListener l)
    {
        this.textField.removeActionListener(l);
    }
    //-------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------

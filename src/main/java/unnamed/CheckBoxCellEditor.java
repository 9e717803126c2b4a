/*
 * Table cell editor that shows a private IconPanel copy in place of the cell. The copy is built
 * from the panel passed in and has its labels cleared. A mouse listener on the copy ends editing
 * through fireEditingStopped. While EditorState has a state, each edit puts the value text in the
 * copy's first label and marks it selected and hovered. stopCellEditing resets hasValue.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

//-----------------------------------------------------------------------------
class CheckBoxCellEditor
extends DefaultCellEditor
{
    IconPanel key;
    /**
     * True from the start of an edit with a non-null value until stopCellEditing; it is copied
     * into the panel's selected and hovered flags.
     */
    boolean hasValue;
    final ColumnEditorPanel owner;
    //-------------------------------------------------------------------------
    public CheckBoxCellEditor(ColumnEditorPanel owner, IconPanel nameKey)
    {
        super(new JCheckBox());
        this.owner = owner;
        
        //create a clone for the table's use
        this.key = new IconPanel(nameKey);
        //clear labels
        this.key.clearLabels();
        //add mouse listener
        this.key.addMouseListener(
            new EditingStopHandler(this));
    }
    //-------------------------------------------------------------------------
    protected void fireEditingStopped() {
        // Overridden so that EditingStopHandler, in this package, can reach this protected
        // superclass method.
        super.fireEditingStopped();
    }
    //-------------------------------------------------------------------------
    /**
     * Implement TableCellEditor interface.
     */
    public Component getTableCellEditorComponent(JTable table,
        Object value, boolean isSelected, int row, int column)
    {
        if (EditorState.getState() != null) {
            // With a state, a null value gives the table no editor component at all.
            if (value == null)
                return null;
            
            this.hasValue = true;
            // Label slot 0 receives the cell text.
            this.key.setLabel(value.toString(), 0);
            
            this.key.mode = 1;
            this.key.selected = this.hasValue;
            this.key.hovered = this.hasValue;
        }
        
        return this.key;
    }
    //-------------------------------------------------------------------------
    /**
     * Implement TableCellEditor interface.
     */
    public boolean stopCellEditing()
    {
        this.hasValue = false;
        return super.stopCellEditing();
    }
    //-------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------

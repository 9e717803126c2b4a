/*
 * Action listener on ButtonCellEditor's button that ends the current cell edit on each click by
 * calling the editor's fireEditingStopped, which lets the table read the cell value.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//-----------------------------------------------------------------------------
class ButtonEditStopListener
implements ActionListener {
    final ButtonCellEditor owner;
    //-------------------------------------------------------------------------
    ButtonEditStopListener(ButtonCellEditor owner) {
        this.owner = owner;
    }
    //-------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {
        // Calls fireEditingStopped directly, not stopCellEditing, so needsUpdate is still set when
        // the value is read.
        this.owner.fireEditingStopped();
    }
    //-------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------

/*
 * Ends the owning check-box editor's edit each time a mouse button is released over the listened
 * component.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditingStopHandler extends MouseAdapter {
	final CheckBoxCellEditor owner;

	EditingStopHandler(CheckBoxCellEditor owner) {
		this.owner = owner;
	}

	public void mouseReleased(MouseEvent e) {
		owner.fireEditingStopped();
	}
}

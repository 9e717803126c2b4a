/*
 * Copies a history entry into the controller when a table cell is clicked. The table holds two
 * rows per entry, so row/2 is the entry index. A click does nothing when it is outside a cell,
 * when there is no editor state, when it is on an odd row whose entry has an error, or when it is
 * on column 1 of an even row. Otherwise the dialog is removed from the root first.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableRowMouseHandler extends MouseAdapter {
	final ColumnEditorPanel owner;

	TableRowMouseHandler(ColumnEditorPanel owner) {
		this.owner = owner;
	}

	public void mouseReleased(MouseEvent e) {
		int col=ColumnEditorPanel.getTable(owner).columnAtPoint(e.getPoint());
		int state[]=EditorState.getState();
		int row=ColumnEditorPanel.getTable(owner).rowAtPoint(e.getPoint());
		if (state==null) {
			return;
		}
		if (row==-1) {
			return;
		}
		if (col==-1) {
			return;
		}
		if (row%2==1) {
			if (owner.controller.history.getError(row/2)!=null) {
				return;
			}
		}
		if (row%2==0) {
			if (col==1) {
				return;
			}
		}
		DialogPanelUtil.removeFromDialog(ColumnEditorPanel.getRoot(owner));
		// Example: row 5, column 0 is entry 2's odd row and sets its cell attributes, while row 5,
		// column 1 sets entry 2's name.
		if (col==0) {
			if (row%2==0) {
				owner.controller.setText(
						owner.controller.history.getDescription(row/2));
				return;
			}
			if (owner.controller.history.getError(row/2)!=null) {
				return;
			}
			owner.controller.setAttributes(
					owner.controller.history.getCell(row/2));
			return;
		}
		if (row%2==1) {
			owner.controller.setText(owner.controller.history.getName(row/2));
		}
	}
}

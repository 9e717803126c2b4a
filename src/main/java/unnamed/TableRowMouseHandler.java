package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableRowMouseHandler extends MouseAdapter {
	final ColumnEditorPanel owner;

	TableRowMouseHandler(ColumnEditorPanel owner) {
		this.owner = owner;
	}

	public void mouseReleased(MouseEvent e) {
		int col=owner.table.columnAtPoint(e.getPoint());
		int state[]=EditorState.getState();
		int row=owner.table.rowAtPoint(e.getPoint());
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
			if (owner.controller.viewport.findItem(row/2)!=null) {
				return;
			}
		}
		if (row%2==0) {
			if (col==1) {
				return;
			}
		}
		DialogPanelUtil.removeFromDialog(owner.root);
		if (col==0) {
			if (row%2==0) {
				owner.controller.setItem(
						owner.controller.viewport.getItem(row/2));
				return;
			}
			if (owner.controller.viewport.findItem(row/2)!=null) {
				return;
			}
			owner.controller.setItem(
					owner.controller.viewport.getPrevious(row/2));
			return;
		}
		if (row%2==1) {
			owner.controller.setItem(owner.controller.viewport.getNext(row/2));
		}
	}
}

package unnamed;

import java.awt.Component;

import javax.swing.JTable;

/** After a variable was added: scrolls to the last row and starts editing its name. */
class ScrollToEndTask implements Runnable {
	final ViewSwitchListener owner;

	ScrollToEndTask(ViewSwitchListener owner) {
		this.owner = owner;
	}

	public void run() {
		JTable table = TablePanel.getTable(ViewSwitchListener.getOwner(owner));
		int last = table.getRowCount() - 1;
		if (last < 0)
			return;
		table.scrollRectToVisible(table.getCellRect(last, 0, true));
		table.changeSelection(last, 0, false, false);
		if (table.editCellAt(last, 0)) {
			Component editor = table.getEditorComponent();
			if (editor != null)
				editor.requestFocusInWindow();
		}
	}
}

package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/** A click on a variable's name closes the screen and inserts the name into the calculator's input. */
class TableMouseListener extends MouseAdapter {
	final TablePanel owner;

	TableMouseListener(TablePanel owner) {
		this.owner = owner;
	}

	public void mouseReleased(MouseEvent e) {
		JTable table = TablePanel.getTable(owner);
		int row = table.rowAtPoint(e.getPoint());
		int col = table.columnAtPoint(e.getPoint());
		if (row == -1 || table.convertColumnIndexToModel(col) != 0 || table.isEditing())
			return;
		NamedItem entry = (NamedItem) EntryRegistry.entries.get(row);
		if (entry.getName() == null || entry.getName().length() == 0)
			return;
		DialogPanelUtil.removeFromDialog(owner);
		owner.model.setItem(entry);
	}
}

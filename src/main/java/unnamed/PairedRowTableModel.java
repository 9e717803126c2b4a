package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * The history as table rows in pairs: the even row holds the expression,
 * the odd row its result (or error message) and, in column 1, its name.
 */
class PairedRowTableModel extends AbstractTableModel {
	final ColumnEditorPanel owner;

	PairedRowTableModel(ColumnEditorPanel owner) {
		this.owner = owner;
	}

	public int getRowCount() {
		return 2 * owner.controller.history.size();
	}

	public int getColumnCount() {
		return 2;
	}

	public boolean isCellEditable(int row, int col) {
		return col == 1 && getValueAt(row, col) != null;
	}

	public Object getValueAt(int row, int col) {
		CircularEntryList history = owner.controller.history;
		int index = row / 2;
		if (row % 2 == 0)
			return col == 0 ? history.getDescription(index) : null;
		if (col == 1)
			return history.getName(index);
		CellValue cell = history.getCell(index);
		if (cell != null)
			return cell.toString();
		Exception error = history.getError(index);
		String message = error == null ? null : error.getMessage();
		return message == null ? "" : message;
	}
}

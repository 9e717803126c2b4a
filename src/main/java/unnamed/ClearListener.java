/*
 * Empties the variables table: cancels any open cell edit, clears EntryRegistry, then puts the
 * table back into the scroll pane and repaints it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/** Deletes every variable and shows the emptied table. */
class ClearListener implements ActionListener {
	final TablePanel owner;

	ClearListener(TablePanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		JTable table = TablePanel.getTable(owner);
		// Cancelling throws the edited text away instead of committing it after the clear.
		if (table.isEditing())
			table.getCellEditor().cancelCellEditing();
		EntryRegistry.clear();
		TablePanel.getScrollPane(owner).setViewportView(table);
		table.repaint();
	}
}

/*
 * Done button of the variables screen. It ends any open edit by committing it, or cancels it if
 * the commit is refused. It then closes the screen and refreshes the model.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/** Done: commits (or else cancels) the current edit and closes the variables screen. */
class StopEditingListener implements ActionListener {
	final TablePanel owner;

	StopEditingListener(TablePanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		JTable table = TablePanel.getTable(owner);
		if (table.isEditing()) {
			// The editing flag is raised around stopCellEditing. If the editor stays open because
			// the commit was refused, cancelling keeps an open edit from outliving the screen.
			TablePanel.setEditing(owner, true);
			TablePanel.getCellEditor(owner).stopCellEditing();
			if (table.isEditing())
				table.getCellEditor().cancelCellEditing();
			TablePanel.setEditing(owner, false);
		}
		DialogPanelUtil.removeFromDialog(owner);
		owner.model.refresh();
	}
}

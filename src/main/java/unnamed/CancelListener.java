package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Clears the history, refreshes the display and shows the emptied table. */
class CancelListener implements ActionListener {
	final ColumnEditorPanel owner;

	CancelListener(ColumnEditorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.controller.history.clear();
		owner.controller.stop();
		ColumnEditorPanel.getScrollPane(owner).setViewportView(ColumnEditorPanel.getTable(owner));
	}
}

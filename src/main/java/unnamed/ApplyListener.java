package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Closes the history screen and gives the focus back to the calculator's input. */
class ApplyListener implements ActionListener {
	final ColumnEditorPanel owner;

	ApplyListener(ColumnEditorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		DialogPanelUtil.removeFromDialog(ColumnEditorPanel.getRoot(owner));
		owner.controller.refresh();
	}
}

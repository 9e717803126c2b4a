package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click on the dialog's glass pane, outside the completion popup, closes the popup. */
class GlassMouseListener extends MouseAdapter {
	final CompletionPopup owner;

	GlassMouseListener(CompletionPopup owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e) {
		owner.close();
		AutoCompleteTextArea.setPopup(CompletionPopup.ownerOf(owner), null);
	}
}

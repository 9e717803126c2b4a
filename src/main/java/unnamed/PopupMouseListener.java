package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click on the completion list inserts the clicked template. */
class PopupMouseListener extends MouseAdapter {
	final CompletionPopup owner;

	PopupMouseListener(CompletionPopup owner) {
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e) {
		CompletionPopup.applySelectionOf(owner);
		AutoCompleteTextArea.setPopup(CompletionPopup.ownerOf(owner), null);
	}
}

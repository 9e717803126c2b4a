package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InputKeyHandler extends KeyAdapter {
	final AutoCompleteTextArea owner;

	InputKeyHandler(AutoCompleteTextArea owner) {
		this.owner = owner;
	}

	/** Confirm, hide or move the selection of the completion popup on Enter/Space, Escape and the arrow keys */
	public void keyPressed(KeyEvent e) {
		boolean checks=AutoCompleteTextArea.getFlag();
		if (!checks) {
			if (owner.getPopup().isVisible()) {
				e.consume();
				owner.getPopup().selectPrevious();
			}
			return;
		}
		boolean popup=owner.getPopup()!=null && owner.getPopup().isVisible();
		int key=e.getKeyCode();
		switch (key) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_SPACE:
				if (popup) {
					e.consume();
					owner.getPopup().confirm();
				}
				owner.setPopup(null);
				return;
			case KeyEvent.VK_ESCAPE:
				if (popup) {
					e.consume();
					owner.getPopup().hide();
				}
				owner.setPopup(null);
				return;
			case KeyEvent.VK_UP:
				if (popup) {
					e.consume();
					owner.getPopup().selectPrevious();
				}
				return;
			case KeyEvent.VK_DOWN:
				if (popup) {
					e.consume();
					owner.getPopup().selectNext();
				}
				return;
			default:
				return;
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	/** Check for completion on certain characters */
	public void keyTyped(KeyEvent e) {
		boolean checks=AutoCompleteTextArea.getFlag();
		if (checks) {
			if (owner.getPopup() != null)
				owner.getPopup().hide();
		}
		owner.setPopup(null);
		if (!checks) {
			e.consume();
			if (owner.runCompletion()) {
				e.consume();
				e.consume();
				owner.moveToMatchingChar('(', ')');
			}
			return;
		}
		switch (e.getKeyChar()) {
			case '(':
				if (owner.runCompletion()) {
					e.consume();
				}
				break;
			case ')':
				e.consume();
				owner.moveToMatchingChar('(', ')');
				break;
			case ';':
				owner.selectArgument();
				e.consume();
				break;
			default:
				break;
		}
	}
}

/*
 * Drives the owning text area's completion popup from the keyboard. keyPressed handles Enter,
 * Space, Escape and the arrow keys while the popup is visible, and consumes them so the text area
 * does not also act on them. keyTyped then closes any popup and reacts to '(', ')' and ';'. The
 * two methods share spaceConfirmed: a Space that confirmed the popup sets it, and the next
 * keyTyped swallows that space's character and clears the flag.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InputKeyHandler extends KeyAdapter {
	final AutoCompleteTextArea owner;
	/** Set when Space confirmed the popup: its typed space must not replace the selected argument. */
	private boolean spaceConfirmed;

	InputKeyHandler(AutoCompleteTextArea owner) {
		this.owner = owner;
	}

	/** Confirm, hide or move the selection of the completion popup on Enter/Space, Escape and the arrow keys */
	public void keyPressed(KeyEvent e) {
		// When global completion is off, any key press while the popup is visible only moves its
		// selection back.
		boolean checks=AutoCompleteTextArea.isGlobalEnabled();
		if (!checks) {
			if (AutoCompleteTextArea.getPopup(owner).isVisible()) {
				e.consume();
				AutoCompleteTextArea.getPopup(owner).selectPrevious();
			}
			return;
		}
		boolean popup=AutoCompleteTextArea.getPopup(owner)!=null && AutoCompleteTextArea.getPopup(owner).isVisible();
		int key=e.getKeyCode();
		switch (key) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_SPACE:
				if (popup) {
					e.consume();
					AutoCompleteTextArea.getPopup(owner).confirm();
					spaceConfirmed = key == KeyEvent.VK_SPACE;
				}
				// The popup reference is dropped even when no popup was visible.
				AutoCompleteTextArea.setPopup(owner, null);
				return;
			case KeyEvent.VK_ESCAPE:
				if (popup) {
					e.consume();
					AutoCompleteTextArea.getPopup(owner).close();
				}
				AutoCompleteTextArea.setPopup(owner, null);
				return;
			case KeyEvent.VK_UP:
				if (popup) {
					e.consume();
					AutoCompleteTextArea.getPopup(owner).selectPrevious();
				}
				return;
			case KeyEvent.VK_DOWN:
				if (popup) {
					e.consume();
					AutoCompleteTextArea.getPopup(owner).selectNext();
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
		if (spaceConfirmed) { spaceConfirmed = false; e.consume(); return; }
		boolean checks=AutoCompleteTextArea.isGlobalEnabled();
		if (checks) {
			if (AutoCompleteTextArea.getPopup(owner) != null)
				AutoCompleteTextArea.getPopup(owner).close();
		}
		AutoCompleteTextArea.setPopup(owner, null);
		// With completion off, every typed character is consumed. If runCompletion succeeds, the
		// caret is moved with moveToMatchingChar.
		if (!checks) {
			e.consume();
			if (AutoCompleteTextArea.runCompletion(owner)) {
				e.consume();
				e.consume();
				owner.moveToMatchingChar('(', ')');
			}
			return;
		}
		switch (e.getKeyChar()) {
			case '(':
				if (AutoCompleteTextArea.runCompletion(owner)) {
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

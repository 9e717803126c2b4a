/*
 * Drives a ButtonPicker from the keyboard once EditorState holds state: Escape closes it, Enter
 * applies and then closes it, Left and Right shift the selection by one, and a typed digit picks
 * that row.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NavigationKeyListener extends KeyAdapter {

	final ButtonPicker editor;

	NavigationKeyListener(ButtonPicker picker) {
		editor = picker;
	}

	@Override
	public void keyPressed(KeyEvent e) {

		int[] state = EditorState.getState();

		int code = e.getKeyCode();

		if (state == null) {

			// without state only escape passes, with its raw key code
			if (code != KeyEvent.VK_ESCAPE)
				return;

			ButtonPicker.shiftSelection(editor, code);

			e.consume();

			return;
		}

		if (code == KeyEvent.VK_ESCAPE) {

			ButtonPicker.close(editor);

			e.consume();

			return;
		}

		if (code == KeyEvent.VK_ENTER) {

			ButtonPicker.apply(editor);

			// The selection is applied before the picker is closed.
			ButtonPicker.close(editor);

			e.consume();

			return;
		}

		if (code != KeyEvent.VK_LEFT && code != KeyEvent.VK_RIGHT)
			return;

		// Right gives a step of +1 and Left gives -1.
		int step = code == KeyEvent.VK_RIGHT ? 1 : -1;

		ButtonPicker.shiftSelection(editor, step);

		e.consume();
	}

	@Override
	public void keyTyped(KeyEvent e) {

		int[] state = EditorState.getState();

		// Returns the character associated with the key in this event.
		char c = e.getKeyChar();

		if (state != null) {

			if (c == KeyEvent.CHAR_UNDEFINED)
				return;

			if (c < '0' || c > '9')
				return;

		} else if (c != KeyEvent.CHAR_UNDEFINED) {

			return;
		}

		// With state present, c is '0' to '9' here, so the row is 0 to 9.
		int row = Character.digit(c, 10);

		ButtonPicker.pickRow(editor, row);

		e.consume();
	}

}

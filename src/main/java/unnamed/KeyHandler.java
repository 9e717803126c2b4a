package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of the input line: Enter evaluates; Ctrl with a key's hotkey ({@link IconPanel#keyCode})
 * presses that key. Everything else is left to the input line, as are keys that the completion
 * popup already used.
 */
class KeyHandler extends KeyAdapter {

	/** Modifier of the hotkeys; without it, digits and letters are typed. */
	static final int HOTKEY_MASK = InputEvent.CTRL_DOWN_MASK;

	final SelectionTool owner;

	KeyHandler(SelectionTool owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.isConsumed())
			return;
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			e.consume();
			SelectionTool.commitText(owner);
			return;
		}
		if ((e.getModifiersEx() & HOTKEY_MASK) == 0)
			return;
		IconPanel[] cells = SelectionTool.getCells(owner);
		for (int i = 0; i < cells.length; i++) {
			if (cells[i].keyCode > 0 && cells[i].keyCode == e.getKeyCode() && cells[i].isVisible()) {
				e.consume();
				owner.clickAdapter.press(cells[i]);
				return;
			}
		}
	}
}

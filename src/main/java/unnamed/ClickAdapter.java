package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse listener of the keys and display lines: shows a pressed key ({@link IconPanel#hovered})
 * and presses it when the button is released over it. Entering a key refreshes its tooltip, so
 * that switching tooltips on or off takes effect at once.
 */
abstract class ClickAdapter extends MouseAdapter {

	/** The key under a held button, or null. */
	private IconPanel armed;

	/** Does what a click on the key means. */
	abstract void press(IconPanel cell);

	@Override
	public void mousePressed(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e))
			return;
		armed = (IconPanel) e.getSource();
		armed.hovered = true;
		armed.repaint();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		IconPanel cell = armed;
		if (cell == null || !SwingUtilities.isLeftMouseButton(e))
			return;
		armed = null;
		boolean inside = cell.hovered;
		cell.hovered = false;
		cell.repaint();
		if (inside)
			press(cell);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		IconPanel cell = (IconPanel) e.getSource();
		cell.updateTooltip(cell.getModeCode());
		if (cell == armed && (e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0) {
			cell.hovered = true;
			cell.repaint();
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		IconPanel cell = (IconPanel) e.getSource();
		if (cell == armed) {
			cell.hovered = false;
			cell.repaint();
		}
	}
}

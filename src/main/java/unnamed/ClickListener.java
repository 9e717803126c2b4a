package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click on the transparent overlay, outside the menu, closes the menu. */
class ClickListener extends MouseAdapter {
	final PopupOverlay owner;

	ClickListener(PopupOverlay owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e) {
		PopupOverlay.getMenu(owner).setVisible(false);
	}
}

/*
 * On a mouse click, applies the owning picker's choice and then closes it, in that order.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickHandler extends MouseAdapter {
	final ButtonPicker owner;

	ClickHandler(ButtonPicker owner) {
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e) {
		ButtonPicker.apply(owner);
		ButtonPicker.close(owner);
	}
}

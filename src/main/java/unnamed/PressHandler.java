package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressHandler extends MouseAdapter {
	final ButtonPicker owner;

	PressHandler(ButtonPicker owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e) {
		ButtonPicker.close(owner);
	}
}

package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Key listener that does nothing but consume the key event
class ConsumingKeyListener extends KeyAdapter {

	final CharClass owner;

	private ConsumingKeyListener(CharClass owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		e.consume();
	}

	ConsumingKeyListener(CharClass owner, ConsumingKeyListener unused) {
		this(owner);
	}

}

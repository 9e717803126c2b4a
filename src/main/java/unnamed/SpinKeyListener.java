/*
 * Handles a value field's keys only when InfoTooltip has flags and no earlier listener has
 * consumed the event. Up and Down apply a new value through applyValue, and Enter passes the
 * field's text to applyText.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Key listener for a value editor field: the arrow keys step the value,
 * Enter applies the typed text.
 */
class SpinKeyListener extends KeyAdapter {
	final SeriesEditorPanel owner;

	SpinKeyListener(SeriesEditorPanel owner) {
		this.owner = owner;
	}

	public void keyPressed(KeyEvent e) {
		boolean checks=InfoTooltip.getFlags()!=null;
		if (!checks) {
			return;
		}
		if (e.isConsumed()) {
			return;
		}
		int key=e.getKeyCode();
		if (key==KeyEvent.VK_DOWN || key==KeyEvent.VK_UP) {
			// The step starts from the shared lastParameter rather than the field's text. Example:
			// 1.5 with a selected-series step of 0.5 gives 1.0 on Down and 2.0 on Up.
			double value=DrawableElement.lastParameter;
			if (key==KeyEvent.VK_DOWN) {
				value-=SeriesEditorPanel.getSeries(owner)[SeriesEditorPanel.getSelected(owner)].step;
			} else {
				value+=SeriesEditorPanel.getSeries(owner)[SeriesEditorPanel.getSelected(owner)].step;
			}
			e.consume();
			SeriesEditorPanel.applyValue(owner, value);
			return;
		}
		if (key==KeyEvent.VK_ENTER) {
			// The event source must be a JTextField, or the cast fails.
			SeriesEditorPanel.applyText(owner, ((JTextField)e.getSource()).getText());
			e.consume();
		}
	}
}

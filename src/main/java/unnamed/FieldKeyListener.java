/*
 * Handles keys in a ValueTablePanel's start and step fields: arrows in the start field move the
 * selected item's offset and Enter hands a field's text to its setter. It does nothing while
 * pending errors exist or once the event is consumed.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FieldKeyListener extends KeyAdapter {

	final ValueTablePanel panel;

	FieldKeyListener(ValueTablePanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void keyPressed(KeyEvent e) {

		BaseAppException[] pendingErrors = DrawableElement.getPendingErrors();

		boolean consumed = e.isConsumed();

		if (pendingErrors != null)
			return;

		if (consumed)
			return;

		int keyCode = e.getKeyCode();

		if (keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_UP) {

			if (e.getSource() == ValueTablePanel.getStartField(panel) && ValueTablePanel.getSelected(panel) != null) {

				// Down lowers the offset and up raises it.
				if (keyCode == KeyEvent.VK_DOWN)
					ValueTablePanel.getSelected(panel).offset--;
				else
					ValueTablePanel.getSelected(panel).offset++;

				// For example, start 10, step 2 and offset 3, after Down, give offset 2 and base
				// 10 + 2 * 2 = 14.
				ValueTablePanel.getSelected(panel).base = ValueTablePanel.getSelected(panel).start
						+ ValueTablePanel.getSelected(panel).offset * ValueTablePanel.getSelected(panel).step;

				panel.updateFieldTexts();

				panel.repaint();

				e.consume();
			}
			// Arrows from another source, or with nothing selected, are left unconsumed.
			return;
		}

		if (keyCode == KeyEvent.VK_ENTER) {

			if (e.getSource() == ValueTablePanel.getStepField(panel))
				panel.setStepValue(ValueTablePanel.getStepField(panel).getText());
			else if (e.getSource() == ValueTablePanel.getStartField(panel))
				panel.setStartValue(ValueTablePanel.getStartField(panel).getText());

			// Enter is consumed even when neither field is its source.
			e.consume();
		}
	}

}

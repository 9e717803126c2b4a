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

		BaseAppException[] info = DrawableElement.getPendingErrors();

		boolean hidden = e.isConsumed() ? true : false;

		if (info != null)
			return;

		if (hidden)
			return;

		int c = e.getKeyCode();

		if (c == KeyEvent.VK_DOWN || c == KeyEvent.VK_UP) {

			if (e.getSource() == ValueTablePanel.getFirstField(panel) && ValueTablePanel.getSelected(panel) != null) {

				if (c == KeyEvent.VK_DOWN)
					ValueTablePanel.getSelected(panel).offset--;
				else
					ValueTablePanel.getSelected(panel).offset++;

				ValueTablePanel.getSelected(panel).base = ValueTablePanel.getSelected(panel).start
						+ ValueTablePanel.getSelected(panel).offset * ValueTablePanel.getSelected(panel).step;

				panel.updateFieldTexts();

				panel.repaint();

				e.consume();
			}
			return;
		}

		if (c == KeyEvent.VK_ENTER) {

			if (e.getSource() == ValueTablePanel.getSecondField(panel))
				panel.setStepValue(ValueTablePanel.getSecondField(panel).getText());
			else if (e.getSource() == ValueTablePanel.getFirstField(panel))
				panel.setStartValue(ValueTablePanel.getFirstField(panel).getText());

			e.consume();
		}
	}

}

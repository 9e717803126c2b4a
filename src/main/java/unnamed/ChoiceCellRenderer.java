package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

// Renderer that wraps each cell of the combo box in a ColorSwatch
class ChoiceCellRenderer extends BasicComboBoxRenderer {

	final Palette owner;

	ChoiceCellRenderer(Palette owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
			boolean hasFocus) {

		int colorIndex = (Integer) value;

		// the item's value is passed on as the index
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, colorIndex, selected, hasFocus);

		return new ColorSwatch(owner, label, colorIndex);
	}

}

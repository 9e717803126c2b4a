package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

// Renderer that wraps each cell of the combo box in an ItemRenderer
class ValueCellRenderer extends BasicComboBoxRenderer {

	final ItemComboBox owner;

	ValueCellRenderer(ItemComboBox owner) {

		// Constructs a ComboBoxRenderer.
		super();

		this.owner = owner;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
			boolean hasFocus) {

		int elementIndex = (Integer) value;

		// the item's value is passed on as the index
		JLabel jLabel = (JLabel) super.getListCellRendererComponent(list, value, elementIndex, selected, hasFocus);

		return new ItemRenderer(owner, jLabel, elementIndex);
	}

}

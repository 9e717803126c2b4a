/*
 * Renders each combo entry, an Integer line style, by letting the basic renderer set up its label
 * and then handing that label to the owning SelectorComboBox to draw the sample.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/** Renders each line style of a SelectorComboBox as a sample line. */
class ComboBoxItemRenderer extends BasicComboBoxRenderer
{
	final SelectorComboBox owner;

	ComboBoxItemRenderer(SelectorComboBox owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
			boolean hasFocus)
	{
		// Each item must be an Integer; any other item throws ClassCastException here.
		int style = (Integer) value;
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, style, selected, hasFocus);
		return owner.createRenderer(label, style, selected);
	}
}

/*
 * Non-editable combo box of stroke style indices from StrokeStyles, with the first selected;
 * createRenderer builds the label that paints one style.
 */
package unnamed;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class SelectorComboBox extends JComboBox
{
	public SelectorComboBox()
	{
		super(StrokeStyles.getStyleIndices());
		this.setRenderer(new ComboBoxItemRenderer(this));
		this.setSelectedIndex(0);
		this.setEditable(false);
	}

	public SelectorRendererLabel createRenderer(JLabel cell, int index, boolean isSelected)
	{
		return(new SelectorRendererLabel(this, cell, index, isSelected));
	}
}

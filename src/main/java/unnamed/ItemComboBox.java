/*
 * Combo box listing the indices of DrawableElement entries picked by indicesMatching with a mask,
 * drawn by ValueCellRenderer; the element array is kept so renderers can look up each entry.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ItemComboBox extends JComboBox
{
	private DrawableElement[] items;
	
	public ItemComboBox(DrawableElement[] items, int exclusionMask)
	{
		super();
		int state = GraphWindow.getState();
		
	    this.items = items;
	    Integer[] indices = DrawableElement.indicesMatching(items, exclusionMask);
	    // When state is 0 the box keeps its default model and editability; with no matches it
	    // stays empty.
	    if (state != 0)
	    {
	    	if (indices.length > 0)
		    {
		    	this.setModel(new DefaultComboBoxModel(indices));
		    	this.setRenderer(new ValueCellRenderer(this));
		    	this.setSelectedIndex(0);
		    }
		    this.setEditable(false);
	    }
	}
	
	static DrawableElement[] getItems(ItemComboBox box)
	{
		return(box.items);
	}
}

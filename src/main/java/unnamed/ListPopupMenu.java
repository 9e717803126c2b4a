/*
 * Popup listing strings, each item carrying its text and list position; it opens as soon as it is
 * built.
 */
package unnamed;

import java.awt.Point;

import javax.swing.JComponent;

public class ListPopupMenu extends PopupOverlay
{
	private StringIntCallback listener;
	
	public ListPopupMenu(JComponent parent, Point position, String[] list)
	{
		// The overlay covers the parent's container, so parent must already have one.
		super((JComponent)parent.getParent(), position);
		
		boolean popup = AutoCompleteTextArea.isGlobalEnabled();
		
		// A null list adds no items and never opens the popup.
		if (list != null)
		{
			for (int i = 0; i < list.length; i++)
			{
				addItem(new StringItemAction(ListPopupMenu.this, list[i], i));
			}
			
			showAt();
			
			if (popup)
			{
				return;
			}
		}
	}
	
	public void setListener(StringIntCallback listener)
	{
		this.listener = listener;
	}
	
	static StringIntCallback getListener(ListPopupMenu menu)
	{
		return menu.listener;
	}
}

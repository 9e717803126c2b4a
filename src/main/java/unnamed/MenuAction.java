/*
 * Check-box menu item that listens to itself and, when activated, passes its index with 0 as the
 * second argument to the owning DataMenu's handler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuAction extends IndexedCheckBoxMenuItem implements ActionListener
{
	final DataMenu owner;
	
	public MenuAction(DataMenu owner, String text, int index)
	{
		super(text, index);
		this.owner = owner;
		this.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		owner.handler.onCellSelected(index, 0);
	}
}

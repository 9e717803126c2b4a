/*
 * Transparent panel laid over the host that owns a popup menu. showAt shows the panel and opens
 * the menu at the stored position. When the menu closes, the panel hides and the host's child at
 * index 0 is removed.
 */
package unnamed;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class PopupOverlay extends JPanel implements PopupMenuListener
{
	private JComponent host;
	private JPopupMenu menu;
	private Point position;
	
	public PopupOverlay(JComponent host, Point position)
	{
		this.host = host;
		
		boolean globalDisabled = AutoCompleteTextArea.isGlobalDisabled();
		
		// Index 0 places the panel on top, and it is also the index removed when the menu closes.
		host.add(this, 0);
		setLocation(0, 0);
		// The size is taken once, so later host resizes are not followed.
		setSize(host.getSize());
		setOpaque(false);
		addMouseListener(new ClickListener(this));
		
		menu = new JPopupMenu();
		menu.addPopupMenuListener(this);
		this.position = position;

		if (!BaseAppException.isFlagSet())
		{
			AutoCompleteTextArea.setGlobalEnabled(!globalDisabled);
		}
	}
	
	public void showAt()
	{
		setVisible(true);
		menu.show(PopupOverlay.this, position.x, position.y);
		// The focus task is queued to run after the menu has been shown.
		SwingUtilities.invokeLater(new MenuFocusTask(this));
	}
	
	public void addItem(JMenuItem item)
	{
		menu.add(item);
	}
	
	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		setVisible(false);
		// This removes whatever sits at index 0, which is this panel only if nothing else was
		// inserted there since.
		host.remove(0);
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e)
	{}
	
	static JPopupMenu getMenu(PopupOverlay overlay)
	{
		return overlay.menu;
	}
}

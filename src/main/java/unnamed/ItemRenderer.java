/*
 * Paints one combo entry: the element's graph description as text 28 px from the left, and a
 * 20-px-wide box in the graph's color, with the description reused as the tooltip. The index picks
 * the entry from the owner box's item array.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;

class ItemRenderer extends JLabel
{
	private int index;
	
	final ItemComboBox owner;

	public ItemRenderer(ItemComboBox owner, JLabel template, int index)
	{
		super();
		
		this.owner = owner;
		
		this.index = index;
		
		this.setBorder(template.getBorder());
		this.setBackground(template.getBackground());
		this.setForeground(template.getForeground());
		this.setSize(template.getSize());
		this.setPreferredSize(template.getPreferredSize());
		this.setOpaque(true);
	}

	public void paintComponent(Graphics g)
	{
		Graphics2D g2d = (Graphics2D)g.create();
		int state = GraphWindow.getCheckState();

		super.paintComponent(g);
		Rectangle viewRect = new Rectangle(new Point(0, 0), this.getSize());
		// The baseline is placed at the font ascent, so the text hangs from the top edge.
		g2d.drawString(ItemComboBox.getItems(owner)[index].graph.describe(), viewRect.x + 28, g.getFontMetrics().getAscent());
		this.setToolTipText(ItemComboBox.getItems(owner)[index].graph.describe());
		g2d.setColor(Color.BLACK);
		// The outline spans x 3 to 23 and the fill x 4 to 22, so text starting at 28 stays clear
		// of the box.
		g2d.drawRect(viewRect.x + 3, viewRect.y + 3, 20, viewRect.height - 7);
		g2d.setColor(ItemComboBox.getItems(owner)[index].graph.color);
		g2d.fillRect(viewRect.x + 4, viewRect.y + 4, 19, viewRect.height - 8);
		g2d.dispose();

		if (state != 0)
		{
			BaseAppException.setFlag(BaseAppException.isFlagSet());
		}
	}
}

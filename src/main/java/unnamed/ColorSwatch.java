/*
 * Draws a colored square inside a label that copies its border, colors and sizes from a template
 * label. The color comes either from Palette's shared table by index or straight from the caller.
 * Painting runs the normal label paint first, then outlines and fills an inset rectangle.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;

class ColorSwatch extends JLabel
{
	private Color color;
	final Palette owner;
	
	public ColorSwatch(Palette owner, JLabel blank, int index)
	{
		super();
		this.owner = owner;
		
		this.setBorder(blank.getBorder());
		this.setBackground(blank.getBackground());
		this.setForeground(blank.getForeground());
		this.setSize(blank.getSize());
		this.setPreferredSize(blank.getPreferredSize());
		this.setOpaque(true);
		
		// The index must lie within Palette.colors.
		color = Palette.colors[index];
	}

	public ColorSwatch(Palette owner, JLabel blank, Color color)
	{
		super();
		this.owner = owner;
		
		this.setBorder(blank.getBorder());
		this.setBackground(blank.getBackground());
		this.setForeground(blank.getForeground());
		this.setSize(blank.getSize());
		this.setPreferredSize(blank.getPreferredSize());
		this.setOpaque(true);

		this.color = color;
	}

	public void paintComponent(Graphics g)
	{
		Graphics2D g2d = (Graphics2D)g.create();

		super.paintComponent(g);
		
		Rectangle viewRect = new Rectangle(new Point(0, 0), this.getSize());
		g2d.setColor(new Color(0, 0, 0));
		// The outline sits 3 px in and the fill starts 1 px further in, so the fill covers the
		// outline's interior exactly, e.g. a 30x20 label outlines x 3 to 26 and fills x 4 to 25.
		g2d.drawRect(viewRect.x + 3, viewRect.y + 3, viewRect.width - 7, viewRect.height - 7);
		g2d.setColor(color);
		g2d.fillRect(viewRect.x + 4, viewRect.y + 4, viewRect.width - 8, viewRect.height - 8);
		g2d.dispose();
	}
}

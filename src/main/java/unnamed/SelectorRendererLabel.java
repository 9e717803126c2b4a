/*
 * Label that copies a template's look and draws a horizontal line across its vertical middle, in
 * the stroke of the style at its index. Selected entries draw the line in the label's foreground
 * color.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JLabel;

class SelectorRendererLabel extends JLabel
{
	private int index;
	private boolean selected;
	
	final SelectorComboBox owner;

	public SelectorRendererLabel(SelectorComboBox parent, JLabel template, int index, boolean selected)
	{
		super();
		
		this.owner = parent;

		this.setBorder(template.getBorder());
		this.setBackground(template.getBackground());
		this.setForeground(template.getForeground());
		this.setSize(template.getSize());
		this.setPreferredSize(template.getPreferredSize());
		this.setOpaque(true);
		
		this.index = index;
		this.selected = selected;
	}

	public void paintComponent(Graphics g)
	{
		Graphics2D g2d = (Graphics2D)g.create();
		BaseAppException[] expArr = DrawableElement.getPayload();

		super.paintComponent(g);
		Rectangle viewRect = null;
		
		// When DrawableElement.getPayload returns non-null, only the plain label is painted, and
		// the copied graphics is disposed before returning.
		if (expArr != null) { g2d.dispose(); return; }
		
		viewRect = new Rectangle(new Point(0, 0), this.getSize());

		// Unselected entries keep the color the copy inherited from g.
		if (this.selected) g2d.setColor(this.getForeground());
		g2d.setStroke(StrokeStyles.getStroke(this.index));
		int midY = viewRect.y + viewRect.height / 2;
		// The line runs 2 px inside each side at half height, e.g. a 100x20 label draws from
		// (2,10) to (98,10).
		g2d.drawLine(viewRect.x + 2, midY, viewRect.x + viewRect.width - 2, midY);
		g2d.dispose();
	}
}

/*
 * Draws the same kind of overlay on a graph canvas as EllipseEditor: vertical guide lines at the
 * edges of the selected screen range, and an X marker at a cursor point. The constructor wires up
 * a SelectionRangePanel and a SelectionDragHandler, and takes the tooltip from a two-entry static
 * string table. install and uninstall attach and detach that panel in the SOUTH region.
 * paintOverlay depends only on the flags, bounds and cursorPoint, and nothing in this class
 * changes them after construction.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

public class PlotHelper extends InfoTooltip
{
	SelectionRangePanel cursorComponent;
	boolean rectVisible = false;
	boolean crossVisible = false;
	GraphCanvas canvas;
	GraphWindow window;
	
	Point2D.Double cursorPoint = new Point2D.Double(-20, -20);
	int originX, originY;
	Rectangle bounds;
	
	public PlotHelper(GraphWindow window) {
		canvas = window.canvas;
		this.window = window;

		bounds = new Rectangle(); // selected range on screen
		cursorComponent = new SelectionRangePanel(this); // see SelectionRangePanel.java
		mouseListener = new SelectionDragHandler(this); // see SelectionDragHandler.java
		// The drag handler must also implement MouseMotionListener, or this cast throws
		// ClassCastException when the object is constructed.
		mouseMotionListener = (MouseMotionListener) mouseListener;
		// Only table entry 1 is used for the tooltip.
		tooltipText = strings[1];
	}

	@Override
	public void install(JPanel parent) {
		super.install(parent);
		window.panel.add(cursorComponent, java.awt.BorderLayout.SOUTH);
		window.panel.validate(); // perform layout
	}

	@Override
	public void uninstall(JPanel parent) {
		super.uninstall(parent);
		window.panel.remove(cursorComponent); // vanish from view
		window.panel.validate(); // do layout, validate component hierarchy
	}

	@Override
	public void paintOverlay(JPanel panel, Graphics g) {
		if (rectVisible) {
			// The lines run from the screen position of yMax to that of yMin, so they cover the
			// whole plotted height.
			int y1 = canvas.toScreenY(canvas.getBounds().yMax);
			int y2 = canvas.toScreenY(canvas.getBounds().yMin);
			// Stroke and colour changes stay on this copy, and dispose releases it.
			Graphics2D g2d = (Graphics2D) g.create();

			// With no gap length, the dash pattern gives a solid 2-pixel line.
			g2d.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[] { 1, 0 }, 0));  // line properties, dash pattern
				g2d.setColor(Color.BLACK);
				g2d.drawLine(bounds.x, y1, bounds.x, y2); // extend Y lines
				g2d.drawLine(bounds.x + bounds.width, y1, bounds.x + bounds.width, y2); // extend Y lines
				g2d.dispose();
		}
		if (crossVisible) { // cursor cross
			int x = canvas.toScreenX(cursorPoint.x);
			int y = canvas.toScreenY(cursorPoint.y);
			Graphics2D g2d = (Graphics2D) g.create();
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
			// An oval of size 5 starting at x - 2 covers x - 2 to x + 2, which centres the dot on
			// the point. The two diagonals then reach 5 pixels out in each direction.
			g2d.fillOval(x - 2, y - 2, 5, 5); // dot at the cursor point
			g2d.drawLine(x - 5, y - 5, x + 5, y + 5); // make x
			g2d.drawLine(x + 5, y - 5, x - 5, y + 5); // make x
			g2d.dispose();
		}
	}

	// rectangle spanned by the origin and the given point
	public Rectangle computeBounds(int x, int y) {
		// The smaller coordinate becomes the corner and the absolute difference becomes the size.
		// For example, origin (10, 20) and point (15, 8) give Rectangle(10, 8, 5, 12).
		return new Rectangle(x < originX ? x : originX, y < originY ? y : originY, x < originX ? originX - x : x - originX, y < originY ? originY - y : y - originY);
	}
	
	private static final String[] strings;
	static {
		String[] strs = new String[2];
		int stX = 0;
		String str = "";
		int len = str.length();
		char si = 5;
		int i = -1;
		// Each pass XORs a chunk of si characters with 15 combined with a seven-step key cycle.
		// The character that follows the chunk sets the next chunk's length.
		while (true) {
			i++;
			// If the encoded block is empty, both entries are set to the empty string and no
			// decoding takes place.
			if (len == 0) { java.util.Arrays.fill(strs, ""); strings = strs; break; }
			char[] oi = str.substring(i, i + si).toCharArray();
			int j = 0;
			do { // XOR-decode the chunk
				int seq = j % 7;
				char cv = (char) (seq == 1 ? 47 : seq == 2 ? 113 : seq == 3 ? 110 : seq == 4 ? 38 : seq == 5 ? 22 : seq == 6 ? 101 : 24);
				oi[j] = (char) (oi[j] ^ (15 ^ cv));
				j++;
			} while (j < oi.length);
			strs[stX++] = new String(oi).intern();
			// Decoding stops once i passes the end of the block. There is only one block, so the
			// table is published at that point.
			if ((i += si) < len) {
				si = str.charAt(i);
			} else {
				strings = strs;
				break;
			}
		}
	}
}

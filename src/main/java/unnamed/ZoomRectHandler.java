/*
 * Zooms the owning tool's canvas to a rectangle dragged with the mouse. A press records the origin
 * and starts a zero-size selection. Drags replace the selection with selectionBounds of the
 * current point and repaint. The release converts the selection's pixel edges to values and sets
 * them as the canvas range, then refreshes the window.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class ZoomRectHandler extends MouseAdapter implements MouseMotionListener {
	final ZoomBoxTool owner;

	ZoomRectHandler(ZoomBoxTool owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e) {
		ZoomBoxTool.setSelecting(owner, true);
		ZoomBoxTool.setOriginX(owner, e.getX());
		ZoomBoxTool.setOriginY(owner, e.getY());

		ZoomBoxTool.getSelection(owner).setBounds(
				ZoomBoxTool.getOriginX(owner), 
				ZoomBoxTool.getOriginY(owner), 
				0, 0);
	}

	public void mouseReleased(MouseEvent e) {
		boolean checks=InfoTooltip.getFlags()!=null;
		ZoomBoxTool.setSelecting(owner, false);

		ZoomBoxTool.setSelection(owner, owner.selectionBounds(
				e.getX(), 
				e.getY()));

		JPanel p = (JPanel)e.getSource();
		{
			Double left = new Double(ZoomBoxTool.getCanvas(owner).toValueX(
							ZoomBoxTool.getSelection(owner).x));
			// The right edge is taken at x plus width; for example, x 10 and width 40 converts
			// pixel 50.
			Double right = new Double(ZoomBoxTool.getCanvas(owner).toValueX((
							ZoomBoxTool.getSelection(owner).x
							+ZoomBoxTool.getSelection(owner).width)));
			Double top = new Double(ZoomBoxTool.getCanvas(owner).toValueY(
							ZoomBoxTool.getSelection(owner).y));
			Double bottom = new Double(ZoomBoxTool.getCanvas(owner).toValueY((
							ZoomBoxTool.getSelection(owner).y
							+ZoomBoxTool.getSelection(owner).height)));
			// With flags present, a selection that is empty or reversed on x only repaints.
			// Otherwise the y order decides: a valid range is set, the window is refreshed, and
			// the method returns without a repaint. Without flags only the x order is checked, and
			// the panel is repainted even after the range is set.
			int order = left.compareTo(right);
			if (checks) {
				if (order>=0) {
					p.repaint();
					return;
				}
				order = bottom.compareTo(top);
			}
			if (order<0) {
				// The canvas receives bottom before top, with null in the two remaining slots.
				ZoomBoxTool.getCanvas(owner).setRange(left, right, null, bottom, top, null);
				ZoomBoxTool.getWindow(owner).refresh();
				if (checks) {
					return;
				}
			}
		}
		p.repaint();
	}

	public void mouseDragged(MouseEvent e) {
		ZoomBoxTool.setSelection(owner, owner.selectionBounds(
				e.getX(), 
				e.getY()));
		
		/* get the source panel */
		JPanel p = (JPanel)e.getSource();
		p.repaint ();
	}

	public void mouseMoved(MouseEvent e) {
	}
}

/*
 * Lets the user drag out a range with the owning cursor tool. A press turns selecting on, snaps
 * the point, stores it as the anchor and sets a zero-size rectangle there. Each drag replaces the
 * bounds with boundsAt of the snapped point. The release turns selecting off, takes the final
 * bounds and passes them to the overlay's applyRange. Every event repaints the source panel.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class MoveDragHandler extends MouseAdapter implements MouseMotionListener{
	final CursorTool owner;

	MoveDragHandler(CursorTool owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent event) {
		CursorTool.setSelecting(owner, true);
		Point p = new Point(event.getPoint());
		
		CursorTool.getWindow(owner).snapTo(p);
		
		CursorTool.setAnchorX(owner, p.x);
		CursorTool.setAnchorY(owner, p.y);
		
		CursorTool.getBounds(owner).setBounds(CursorTool.getAnchorX(owner), CursorTool.getAnchorY(owner), 0, 0);
		
		JPanel panel = (JPanel)event.getSource();
		panel.repaint();
	}

	public void mouseReleased(MouseEvent event) {
		CursorTool.setSelecting(owner, false);
		Point p = new Point(event.getPoint());
		
		CursorTool.getWindow(owner).snapTo(p);

		// Bounds are recomputed from the release point, so a press and release with no drag still
		// applies a range.
		CursorTool.setBounds(owner, owner.boundsAt(p.x, p.y));
		
		CursorTool.getOverlay(owner).applyRange(CursorTool.getBounds(owner));

		JPanel panel = (JPanel)event.getSource();
		panel.repaint();
	}

	public void mouseDragged(MouseEvent event) {
		Point p = new Point(event.getPoint());
		
		CursorTool.getWindow(owner).snapTo(p);
		
		CursorTool.setBounds(owner, owner.boundsAt(p.x, p.y));
		
		JPanel panel = (JPanel)event.getSource();
		panel.repaint();
	}

	public void mouseMoved(MouseEvent e) {
	}
}

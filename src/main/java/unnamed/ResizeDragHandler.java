/*
 * Tracks a rubber-band rectangle for the owning editor by writing directly into its fields. A
 * press shows the rectangle, snaps the point, records it as the origin and collapses bounds to
 * zero size there. Drags replace bounds with computeBounds of the snapped point. The release hides
 * the rectangle, computes the final bounds and hands them to guideComponent.applyRange. The source
 * panel is repainted after each event.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class ResizeDragHandler extends MouseAdapter implements MouseMotionListener{
	final EllipseEditor owner;

	ResizeDragHandler(EllipseEditor owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent event) {
		owner.rectVisible = true;
		Point p = new Point(event.getPoint());
		
		owner.window.snapTo(p);
		
		owner.originX = p.x;
		owner.originY = p.y;
		
		owner.bounds.setBounds(owner.originX, owner.originY, 0, 0);
		
		JPanel panel = (JPanel)event.getSource();
		panel.repaint();
	}

	public void mouseReleased(MouseEvent event) {
		owner.rectVisible = false;
		Point p = new Point(event.getPoint());
		
		owner.window.snapTo(p);

		owner.bounds = owner.computeBounds(p.x, p.y);
		
		owner.guideComponent.applyRange(owner.bounds);

		JPanel panel = (JPanel)event.getSource();
		panel.repaint();
	}

	public void mouseDragged(MouseEvent event) {
		Point p = new Point(event.getPoint());
		
		owner.window.snapTo(p);
		
		owner.bounds = owner.computeBounds(p.x, p.y);
		
		JPanel panel = (JPanel)event.getSource();
		panel.repaint();
	}

	public void mouseMoved(MouseEvent e) {
	}
}

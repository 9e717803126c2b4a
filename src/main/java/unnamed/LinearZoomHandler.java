/*
 * Zooms the owning panel's canvas around a clicked point by the inverse of the canvas's
 * zoomFactor. Press and drag store the mouse position as the anchor and repaint the source, which
 * must be a JPanel or the cast fails. Release stores the final position, converts it to values,
 * zooms, clears the anchor and calls refresh on the panel's owner.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class LinearZoomHandler extends MouseAdapter implements MouseMotionListener {
	final CrosshairPanel owner;

	LinearZoomHandler(CrosshairPanel owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e) {
		CrosshairPanel.setPoint(owner, e.getPoint());
		JPanel p = (JPanel)e.getSource();
		p.repaint();
	}

	public void mouseReleased(MouseEvent e) {
		CrosshairPanel.setPoint(owner, e.getPoint());
		
		JPanel p = (JPanel)e.getSource();
		
		/* zoom around the point by the inverse of the scale step */
		double x, y;
		x = CrosshairPanel.getCanvas(owner).toValueX(CrosshairPanel.getPoint(owner).x);
		y = CrosshairPanel.getCanvas(owner).toValueY(CrosshairPanel.getPoint(owner).y);
		// Example: a zoomFactor of 2 passes 0.5 to zoom.
		CrosshairPanel.getCanvas(owner).zoom(x, y, 1.0/CrosshairPanel.getCanvas(owner).getBounds().zoomFactor);

		/* reset anchor point */
		CrosshairPanel.setPoint(owner, null);
		
		CrosshairPanel.getOwner(owner).refresh();

	}

	public void mouseDragged(MouseEvent e) {
		CrosshairPanel.setPoint(owner, e.getPoint());
		
		/* get the source panel */
		JPanel p = (JPanel)e.getSource();
		p.repaint();
	}

	public void mouseMoved(MouseEvent e) {
	}
}

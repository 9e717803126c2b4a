/*
 * Zooms the owning tool's canvas around a clicked point by the canvas's zoomFactor itself. Press
 * and drag record the mouse position through setPoint and repaint the source JPanel. Release
 * records the final position, converts it to values, zooms, resets the anchor to null and
 * refreshes the tool's owner.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class LogZoomHandler extends MouseAdapter implements MouseMotionListener {
	final ZoomOutTool owner;

	LogZoomHandler(ZoomOutTool owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e) {
		owner.setPoint(e.getPoint());
		JPanel p = (JPanel)e.getSource();
		p.repaint();
	}

	public void mouseReleased(MouseEvent e) {
		owner.setPoint(e.getPoint());
		
		JPanel p = (JPanel)e.getSource();
		
		/* zoom around the point by the scale step */
		double x, y;
		x = owner.getCanvas().toValueX(owner.getPoint().x);
		y = owner.getCanvas().toValueY(owner.getPoint().y);
		owner.getCanvas().zoom(x, y, owner.getCanvas().getBounds().zoomFactor);

		/* reset anchor point */
		owner.setPoint(null);
		
		owner.getOwner().refresh();
	}

	public void mouseDragged(MouseEvent e) {
		owner.setPoint(e.getPoint());
		
		/* get the source panel */
		JPanel p = (JPanel)e.getSource();
		p.repaint();
	}

	public void mouseMoved(MouseEvent e) {
	}
}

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
		owner.setPoint(e.getPoint());
		JPanel p = (JPanel)e.getSource();
		p.repaint();
	}

	public void mouseReleased(MouseEvent e) {
		owner.setPoint(e.getPoint());
		
		JPanel p = (JPanel)e.getSource();
		
		/* zoom around the point by the inverse of the scale step */
		double x, y;
		x = owner.getModel().valueAtX(owner.getPoint().x);
		y = owner.getModel().valueAtY(owner.getPoint().y);
		owner.getModel().zoomAt(x, y, 1.0/owner.getModel().getScaleInfo().step);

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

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
		owner.setVisible(true);
		Point p = new Point(event.getPoint());
		
		owner.getContext().snapTo(p);
		
		owner.setAnchorX(p.x);
		owner.setAnchorY(p.y);
		
		owner.getBounds().setBounds(owner.getAnchorX(), owner.getAnchorY(), 0, 0);
		
		JPanel p1 = (JPanel)event.getSource();
		p1.repaint();
	}

	public void mouseReleased(MouseEvent event) {
		owner.setVisible(false);
		Point p = new Point(event.getPoint());
		
		owner.getContext().snapTo(p);

		owner.setBounds(owner.boundsAt(p.x, p.y));
		
		owner.getOverlay().setArea(owner.getBounds());

		JPanel p1 = (JPanel)event.getSource();
		p1.repaint();
	}

	public void mouseDragged(MouseEvent event) {
		Point p = new Point(event.getPoint());
		
		owner.getContext().snapTo(p);
		
		owner.setBounds(owner.boundsAt(p.x, p.y));
		
		JPanel p1 = (JPanel)event.getSource();
		p1.repaint();
	}

	public void mouseMoved(MouseEvent e) {
	}
}

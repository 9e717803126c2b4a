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
		owner.setRectVisible(true);
		Point p = new Point(event.getPoint());
		
		owner.getWorkspace().snapTo(p);
		
		owner.setOriginX(p.x);
		owner.setOriginY(p.y);
		
		owner.getBounds().setBounds(owner.getOriginX(), owner.getOriginY(), 0, 0);
		
		JPanel p1 = (JPanel)event.getSource();
		p1.repaint();
	}

	public void mouseReleased(MouseEvent event) {
		owner.setRectVisible(false);
		Point p = new Point(event.getPoint());
		
		owner.getWorkspace().snapTo(p);

		owner.setBounds(owner.computeBounds(p.x, p.y));
		
		owner.getGuideComponent().setArea(owner.getBounds());

		JPanel p1 = (JPanel)event.getSource();
		p1.repaint();
	}

	public void mouseDragged(MouseEvent event) {
		Point p = new Point(event.getPoint());
		
		owner.getWorkspace().snapTo(p);
		
		owner.setBounds(owner.computeBounds(p.x, p.y));
		
		JPanel p1 = (JPanel)event.getSource();
		p1.repaint();
	}

	public void mouseMoved(MouseEvent e) {
	}
}

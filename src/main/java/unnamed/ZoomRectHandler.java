package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

class ZoomRectHandler extends MouseAdapter implements MouseMotionListener {
	final SelectionTool2 owner;

	ZoomRectHandler(SelectionTool2 owner) {
		this.owner = owner;
	}

	public void mousePressed(MouseEvent e) {
		owner.setSelecting(true);
		owner.setOriginX(e.getX());
		owner.setOriginY(e.getY());

		owner.getSelection().setBounds(
				owner.getOriginX(), 
				owner.getOriginY(), 
				0, 0);
	}

	public void mouseReleased(MouseEvent e) {
		boolean checks=InfoTooltip.getFlags()!=null;
		owner.setSelecting(false);

		owner.setSelection(owner.selectionBounds(
				e.getX(), 
				e.getY()));

		JPanel p = (JPanel)e.getSource();
		{
			Double maxX = new Double(owner.getScale().valueAtX(
							owner.getSelection().x));
			Double maxY = new Double(owner.getScale().valueAtX((
							owner.getSelection().x
							+owner.getSelection().width)));
			Double minX = new Double(owner.getScale().valueAtY(
							owner.getSelection().y));
			Double minY = new Double(owner.getScale().valueAtY((
							owner.getSelection().y
							+owner.getSelection().height)));
			int order = maxX.compareTo(maxY);
			if (checks) {
				if (order>=0) {
					p.repaint();
					return;
				}
				order = minY.compareTo(minX);
			}
			if (order<0) {
				owner.getScale().setRange(maxX, maxY, null, minY, minX, null);
				owner.getContext().refresh();
				if (checks) {
					return;
				}
			}
		}
		p.repaint();
	}

	public void mouseDragged(MouseEvent e) {
		owner.setSelection(owner.selectionBounds(
				e.getX(), 
				e.getY()));
		
		/* get the source panel */
		JPanel p = (JPanel)e.getSource();
		p.repaint ();
	}

	public void mouseMoved(MouseEvent e) {
	}
}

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
		SelectionTool2.setSelecting(owner, true);
		SelectionTool2.setOriginX(owner, e.getX());
		SelectionTool2.setOriginY(owner, e.getY());

		SelectionTool2.getSelection(owner).setBounds(
				SelectionTool2.getOriginX(owner), 
				SelectionTool2.getOriginY(owner), 
				0, 0);
	}

	public void mouseReleased(MouseEvent e) {
		boolean checks=InfoTooltip.getFlags()!=null;
		SelectionTool2.setSelecting(owner, false);

		SelectionTool2.setSelection(owner, owner.selectionBounds(
				e.getX(), 
				e.getY()));

		JPanel p = (JPanel)e.getSource();
		{
			Double left = new Double(SelectionTool2.getScale(owner).toValueX(
							SelectionTool2.getSelection(owner).x));
			Double right = new Double(SelectionTool2.getScale(owner).toValueX((
							SelectionTool2.getSelection(owner).x
							+SelectionTool2.getSelection(owner).width)));
			Double top = new Double(SelectionTool2.getScale(owner).toValueY(
							SelectionTool2.getSelection(owner).y));
			Double bottom = new Double(SelectionTool2.getScale(owner).toValueY((
							SelectionTool2.getSelection(owner).y
							+SelectionTool2.getSelection(owner).height)));
			int order = left.compareTo(right);
			if (checks) {
				if (order>=0) {
					p.repaint();
					return;
				}
				order = bottom.compareTo(top);
			}
			if (order<0) {
				SelectionTool2.getScale(owner).setRange(left, right, null, bottom, top, null);
				SelectionTool2.getContext(owner).refresh();
				if (checks) {
					return;
				}
			}
		}
		p.repaint();
	}

	public void mouseDragged(MouseEvent e) {
		SelectionTool2.setSelection(owner, owner.selectionBounds(
				e.getX(), 
				e.getY()));
		
		/* get the source panel */
		JPanel p = (JPanel)e.getSource();
		p.repaint ();
	}

	public void mouseMoved(MouseEvent e) {
	}
}

package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class CursorDragHandler extends MouseAdapter implements MouseMotionListener {
	final SeriesEditorPanel owner;

	CursorDragHandler(SeriesEditorPanel owner) {
		this.owner = owner;
	}
	private void applyPoint(MouseEvent event) {
		boolean checks=InfoTooltip.getFlags()!=null;
		Point p=new Point(event.getPoint());
		owner.getContext().snapTo(p);
		double x=owner.getScale().valueAtX(p.x), y=owner.getScale().valueAtY(p.y);
		if (checks) {
			if (owner.getEditor()!=null) {
				owner.getEditor().setPosition(x,y);
			}
		}
		owner.getContext().component.repaint();
	}
	public void mousePressed(MouseEvent event){
		applyPoint(event);
	}
	public void mouseReleased(MouseEvent event){
	}
	public void mouseDragged(MouseEvent event){
		applyPoint(event);
	}
	public void mouseMoved(MouseEvent event){
	}

}

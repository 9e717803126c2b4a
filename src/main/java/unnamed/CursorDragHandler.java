/*
 * Moves the owning panel's editor point to follow mouse presses and drags. Each event's position
 * is copied, passed through the window's snapTo, and converted from pixels to values by the
 * canvas. The editor gets the values through setPoint, and the plot component is repainted after
 * every press or drag. Releases and plain moves do nothing.
 */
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
		// The editor is updated only when InfoTooltip has flags and an editor exists, but the
		// repaint at the end runs either way.
		boolean checks=InfoTooltip.getFlags()!=null;
		Point p=new Point(event.getPoint());
		SeriesEditorPanel.getWindow(owner).snapTo(p);
		double x=SeriesEditorPanel.getCanvas(owner).toValueX(p.x), y=SeriesEditorPanel.getCanvas(owner).toValueY(p.y);
		if (checks) {
			if (SeriesEditorPanel.getEditor(owner)!=null) {
				SeriesEditorPanel.getEditor(owner).setPoint(x,y);
			}
		}
		SeriesEditorPanel.getWindow(owner).plotComponent.repaint();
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

package unnamed;

import java.awt.Point;
import java.awt.event.MouseMotionListener;

/**
 * Zoom out tool: a click marks a point and, when released, widens the window around it by the zoom factor.
 * It draws its mark as {@link CrosshairPanel}, the zoom in tool, does, and handles the mouse with its own handler.
 */
class ZoomOutTool extends CrosshairPanel {

    public ZoomOutTool(GraphWindow parent)
    {
        super(parent);
        this.mouseListener = new LogZoomHandler(this);
        this.mouseMotionListener = (MouseMotionListener)this.mouseListener;
        this.tooltipText = null;
    }

    void setPoint(Point point) {
        CrosshairPanel.setPoint(this, point);
    }

    Point getPoint() {
        return CrosshairPanel.getPoint(this);
    }

    GraphCanvas getCanvas() {
        return CrosshairPanel.getCanvas(this);
    }

    GraphWindow getOwner() {
        return CrosshairPanel.getOwner(this);
    }
}

package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 * Zoom out tool: a click marks a point and, when released, widens the window around it by the zoom factor.
 * The twin of {@link CrosshairPanel}, the zoom in tool.
 */
class ZoomOutTool extends InfoTooltip {
    private Point point = null;
    private GraphCanvas model;
    private ActionCommandX owner;

    public ZoomOutTool(ActionCommandX parent)
    {
        this.model = parent.canvas;
        this.owner = parent;
        this.mouseListener = new LogZoomHandler(this);
        this.mouseMotionListener = (MouseMotionListener)this.mouseListener;
    }

    @Override
    public void paintOverlay(final JPanel panel, final Graphics graphics) {
        if (this.point != null) {
            final int x = this.point.x;
            final int y = this.point.y;
            final Graphics2D create = (Graphics2D)graphics.create();
            create.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            create.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
            create.fillOval(x - 2, y - 2, 5, 5);
            create.drawLine(x - 5, y - 5, x + 5, y + 5);
            create.drawLine(x + 5, y - 5, x - 5, y + 5);
            create.dispose();
        }
    }

    void setPoint(Point point) {
        this.point = point;
    }

    Point getPoint() {
        return this.point;
    }

    GraphCanvas getModel() {
        return this.model;
    }

    ActionCommandX getOwner() {
        return this.owner;
    }
}

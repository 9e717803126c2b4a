/*
 * Marks a single point on the graph canvas with a small filled dot crossed by an X, drawn as an
 * overlay. The constructor takes the canvas and owning window from the parent GraphWindow. It
 * installs one LinearZoomHandler as both the mouse listener and the mouse-motion listener. That
 * handler gets this panel and can use the static accessors to read or replace the marked point,
 * canvas and owner. paintOverlay then draws at whatever point was last stored.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

public class CrosshairPanel extends InfoTooltip {
    /**
     * Stays null until setPoint stores a location.
     */
    private Point point = null;
    private GraphCanvas canvas;
    private GraphWindow owner;
    private static final String titleText;

    static {
        // Decodes the stored text: every character is XORed with the seed and a rotating key
        final char[] chars = "".toCharArray();
        int pos = 0;
        if (chars.length > 0)
        do {
            final int key;
            // The key cycles with period 7, so position 7 reuses the key of position 0, position 8
            // that of position 1, and so on.
            switch (pos % 7) {
            case 0:
                key = 83;
                break;
            case 1:
                key = 59;
                break;
            case 2:
                key = 53;
                break;
            case 3:
                key = 78;
                break;
            case 4:
                key = 113;
                break;
            case 5:
                key = 51;
                break;
            default:
                key = 66;
                break;
            }
            chars[pos] = (char) (chars[pos] ^ (40 ^ key));
            pos++;
        } while (pos < chars.length);
        titleText = new String(chars).intern();
    }
    
    public CrosshairPanel(GraphWindow parent)
    {
        this.canvas = parent.canvas;
        this.owner = parent;
        this.mouseListener = new LinearZoomHandler(this);
        // The same handler object serves both roles, so LinearZoomHandler must implement
        // MouseMotionListener or this cast throws ClassCastException.
        this.mouseMotionListener = (MouseMotionListener)this.mouseListener;
        this.tooltipText = CrosshairPanel.titleText;
    }
    
    @Override
    public void paintOverlay(final JPanel panel, final Graphics graphics) {
        if (InfoTooltip.getFlags() == null || this.point != null) {
            final int x = this.point.x;
            final int y = this.point.y;
            // Draws on a copy so the rendering hints set here do not stay on the caller's
            // Graphics; the copy is disposed once both lines are drawn.
            final Graphics2D g2 = (Graphics2D)graphics.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
            // A 5 by 5 oval starting at x-2 covers x-2 to x+2, so the dot is centred on the point.
            g2.fillOval(x - 2, y - 2, 5, 5);
            // The two diagonals run from -5 to +5 on each axis, forming an X 11 pixels across
            // through the dot.
            g2.drawLine(x - 5, y - 5, x + 5, y + 5);
            g2.drawLine(x + 5, y - 5, x - 5, y + 5);
            g2.dispose();
        }
    }
    
    /**
     * These static accessors let helper classes such as the zoom handler reach the private fields.
     */
    static void setPoint(CrosshairPanel crosshairPanel, Point point) {
        crosshairPanel.point = point;
    }
    
    static GraphCanvas getCanvas(CrosshairPanel crosshairPanel) {
        return crosshairPanel.canvas;
    }
    
    static Point getPoint(CrosshairPanel crosshairPanel) {
        return crosshairPanel.point;
    }
    
    static GraphWindow getOwner(CrosshairPanel crosshairPanel) {
        return crosshairPanel.owner;
    }


}

package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

/**
 * Mouse tool that displays a crosshair cursor and the selected range.
 */
public class CursorTool extends InfoTooltip
{
    /**
     * Get the coordinate system.
     */
    private GraphCanvas canvas;  // canvas
    private GraphWindow window;  // frame data and operations

    /**
     * Selected range is painted while the user drags it.
     */
    private boolean selecting = false;

    /**
     * Panel added to the frame panel while the tool is installed.
     */
    private OffsetRangePanel overlay;

    private int anchorX, anchorY;  // anchor point of the selection rectangle

    private Rectangle bounds;  // selected range bounds

    /**
     * Cursor is painted while set.
     */
    private boolean cursorShown = false;

    /**
     * Cursor location.
     */
    private Point2D.Double cursorPoint = new Point2D.Double(-20, -20);

    /** Encoded strings used by this tool. */
    private static final String[] strings;
    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String data = "";
        int length = data.length();
        int segmentLength = '\u0141';
        int pos = -1;
        while(true)
        {
            pos++;
            if (length == 0) { java.util.Arrays.fill(decoded, ""); break; }
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            for(int index = 0; index < chars.length; index++)
            {
                int mask;
                switch(index % 7)
                {
                case 0: mask = 101; break;
                case 1: mask = 14; break;
                case 2: mask = 119; break;
                case 3: mask = 125; break;
                case 4: mask = 104; break;
                case 5: mask = 113; break;
                default: mask = 116; break;
                }
                chars[index] = (char) (chars[index] ^ (98 ^ mask));
            }
            decoded[count++] = new String(chars).intern();

            // each following segment is prefixed by its length
            pos += segmentLength;
            if(pos >= length) break;
            segmentLength = data.charAt(pos);
        }
        strings = decoded;
    }


    public CursorTool(GraphWindow window)
    {
        this.canvas = window.canvas;
        this.window = window;

        // clear selection rectangle
        bounds = new Rectangle();

        // initialize overlay
        overlay = new OffsetRangePanel(this);

        // initialize tool handler
        this.mouseListener = new MoveDragHandler(this);
        this.mouseMotionListener = (MouseMotionListener) mouseListener;

        // set tool help message
        this.tooltipText = strings[0];
    }


    /**
     * Add the overlay panel to the frame panel.
     */
    @Override
    public void install(JPanel panel)
    {
        super.install(panel);

        window.panel.add(overlay, java.awt.BorderLayout.SOUTH);
        window.panel.validate();
    }


    /**
     * Remove the overlay panel from the frame panel.
     */
    @Override
    public void uninstall(JPanel panel)
    {
        super.uninstall(panel);

        window.panel.remove(overlay);
        window.panel.validate();
    }


    /**
     * Draw the cursor and the selection reference lines.
     */
    @Override
    public void paintOverlay(JPanel panel, Graphics g)
    {
        if(selecting)
        {
            // vertical extent of the plot
            int ymin = canvas.toScreenY(canvas.getBounds().yMin);
            int ymax = canvas.toScreenY(canvas.getBounds().yMax);

            // draw selection lines
            Graphics2D g2c = (Graphics2D) g.create();
            g2c.setStroke(new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[] { 1, 0 }, 0));
            g2c.setColor(new Color(0, 0, 0));
            g2c.drawLine(bounds.x, ymin, bounds.x, ymax);
            g2c.drawLine(bounds.x + bounds.width, ymin, bounds.x + bounds.width, ymax);
            g2c.dispose();
        }

        if(!cursorShown) return;

        // cursor screen location
        int sx = canvas.toScreenX(cursorPoint.x);
        int sy = canvas.toScreenY(cursorPoint.y);

        // draw cursor
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        g2.fillOval(sx - 2, sy - 2, 5, 5);
        g2.drawLine(sx - 5, sy - 5, sx + 5, sy + 5);
        g2.drawLine(sx + 5, sy - 5, sx - 5, sy + 5);
        g2.dispose();
    }


    /**
     * Get bounds of selected rectangle.
     */
    public Rectangle boundsAt(int x, int y)
    {
        int left, width;
        int top, height;

        if(x >= anchorX)
        {
            left = anchorX;
            width = x - anchorX;
        }
        else
        {
            left = x;
            width = anchorX - x;
        }

        if(y >= anchorY)
        {
            top = anchorY;
            height = y - anchorY;
        }
        else
        {
            top = y;
            height = anchorY - y;
        }

        return new Rectangle(left, top, width, height);
    }


    // package accessors

    static GraphWindow getWindow(CursorTool tool)
    {
        return tool.window;
    }

    static void setSelecting(CursorTool tool, boolean selecting)
    {
        tool.selecting = selecting;
    }

    static void setCursorPoint(CursorTool tool, Point2D.Double cursorPoint)
    {
        tool.cursorPoint = cursorPoint;
    }

    static GraphCanvas getCanvas(CursorTool tool)
    {
        return tool.canvas;
    }

    static void setCursorShown(CursorTool tool, boolean shown)
    {
        tool.cursorShown = shown;
    }

    static void setAnchorX(CursorTool tool, int anchorX)
    {
        tool.anchorX = anchorX;
    }

    static void setAnchorY(CursorTool tool, int anchorY)
    {
        tool.anchorY = anchorY;
    }

    static Rectangle getBounds(CursorTool tool)
    {
        return tool.bounds;
    }

    static int getAnchorX(CursorTool tool)
    {
        return tool.anchorX;
    }

    static int getAnchorY(CursorTool tool)
    {
        return tool.anchorY;
    }

    static void setBounds(CursorTool tool, Rectangle bounds)
    {
        tool.bounds = bounds;
    }

    static OffsetRangePanel getOverlay(CursorTool tool)
    {
        return tool.overlay;
    }
}

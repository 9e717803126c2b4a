/*
 * Zoom-box tool of a graph window. A ZoomRectHandler serves as both its mouse listener and its
 * mouse-motion listener. Through the static accessors, the handler sets the anchor point, the
 * selection rectangle and the selecting flag, and reads the canvas and window. While the flag is
 * set, paintOverlay draws the rectangle over the panel. selectionBounds turns the anchor and the
 * current pointer position into a rectangle with non-negative size.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 * Mouse tool that paints a selection rectangle.
 */
public class ZoomBoxTool extends InfoTooltip
{
    /**
     * Selection rectangle is painted while set.
     */
    private boolean selecting = false;

    /**
     * Get the coordinate system.
     */
    private GraphCanvas canvas;  // canvas
    private GraphWindow window;  // frame data and operations

    private int originX, originY;  // anchor point of the selection rectangle

    /**
     * Starts as an empty rectangle at (0, 0). The handler replaces it through setSelection.
     */
    private Rectangle selection;   // selection bounds

    /** Encoded string used by this tool. */
    private static final String text;
    static
    {
        // Each char is XORed with 96 ^ mask, where the mask depends on the char's position mod 7.
        // The result is the tool's help text.
        char[] chars = "".toCharArray();
        for(int index = 0; index < chars.length; index++)
        {
            int mask;
            switch(index % 7)
            {
            case 0: mask = 60; break;
            case 1: mask = 56; break;
            case 2: mask = 93; break;
            case 3: mask = 89; break;
            case 4: mask = 70; break;
            case 5: mask = 25; break;
            default: mask = 77; break;
            }
            chars[index] = (char) (chars[index] ^ (96 ^ mask));
        }
        text = new String(chars).intern();
    }


    public ZoomBoxTool(GraphWindow window)
    {
        this.canvas = window.canvas;
        this.window = window;

        // clear selection rectangle
        selection = new Rectangle();

        // initialize tool handler
        this.mouseListener = new ZoomRectHandler(this);
        // The handler must implement MouseMotionListener too, or this cast throws when the tool is
        // built.
        this.mouseMotionListener = (MouseMotionListener) mouseListener;

        // set tool help message
        this.tooltipText = text;
    }


    /**
     * Draw the selection rectangle.
     */
    @Override
    public void paintOverlay(JPanel panel, Graphics g)
    {
        if(selecting)
        {
            // draw selection rectangle
            Graphics2D g2 = (Graphics2D) g.create();
            // Drawn on a copy made by g.create(), so the stroke and colour set here do not change
            // the caller's Graphics. The copy is disposed afterwards.
            g2.setStroke(new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[] { 1, 0 }, 0));
            g2.setColor(Color.BLACK);
            g2.drawRect(selection.x, selection.y, selection.width, selection.height);
            g2.dispose();
        }
    }


    /**
     * Get bounds of the rectangle between the origin and the given point.
     */
    public Rectangle selectionBounds(int x, int y)
    {
        int left, width;
        int top, height;

        // Each axis takes the smaller coordinate as its start and the distance as its size. For
        // example, with anchor (50, 40) and point (20, 70), the result is left 20, width 30, top
        // 40, height 30.
        if(x >= originX)
        {
            left = originX;
            width = x - originX;
        }
        else
        {
            left = x;
            width = originX - x;
        }

        if(y >= originY)
        {
            top = originY;
            height = y - originY;
        }
        else
        {
            top = y;
            height = originY - y;
        }

        return new Rectangle(left, top, width, height);
    }


    // package accessors

    static void setSelecting(ZoomBoxTool tool, boolean selecting)
    {
        tool.selecting = selecting;
    }

    static void setOriginX(ZoomBoxTool tool, int originX)
    {
        tool.originX = originX;
    }

    static void setOriginY(ZoomBoxTool tool, int originY)
    {
        tool.originY = originY;
    }

    static Rectangle getSelection(ZoomBoxTool tool)
    {
        return tool.selection;
    }

    static int getOriginX(ZoomBoxTool tool)
    {
        return tool.originX;
    }

    static int getOriginY(ZoomBoxTool tool)
    {
        return tool.originY;
    }

    static void setSelection(ZoomBoxTool tool, Rectangle selection)
    {
        tool.selection = selection;
    }

    static GraphCanvas getCanvas(ZoomBoxTool tool)
    {
        return tool.canvas;
    }

    static GraphWindow getWindow(ZoomBoxTool tool)
    {
        return tool.window;
    }
}

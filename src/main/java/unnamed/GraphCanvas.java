package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Off-screen rendering surface for a graph.
 * Maintains an off-screen {@link Image} that can be blitted to a visible component and provides
 * coordinate transformation helpers between data values and screen pixels. The previous bounds are kept
 * to support zoom and swapping back, and the grid is rendered with tick marks and labels.
 *
 * @see GraphWindow
 * @see Session
 */
public class GraphCanvas {

    /** Current visible data bounds of the canvas. */
    private Session bounds;
    /** Previous data bounds. */
    private Session previousBounds;
    /** Off-screen image buffer used for double-buffered rendering. */
    private Image image;
    /** Canvas width in pixels. */
    private int width;
    /** Canvas height in pixels. */
    private int height;

    /**
     * Creates a new graph canvas sized to the given component and initialises the data bounds.
     *
     * @param component the component providing the initial width and height
     */
    public GraphCanvas(JComponent component)
    {
        this.image=component.createImage(component.getWidth(),component.getHeight());
        this.height=component.getHeight();
        this.width=component.getWidth();
        this.bounds=new Session(Session.current);
        this.previousBounds=new Session(Session.current);
    }

    /**
     * Clears the off-screen image buffer and redraws the axis grid.
     */
    public void redraw()
    {
        Graphics2D graphics2D=(Graphics2D)image.getGraphics();
        graphics2D.setBackground(Color.WHITE);
        graphics2D.clearRect(0,0,width,height);
        drawGrid(graphics2D);
        graphics2D.dispose();
    }

    /**
     * Returns the canvas width in pixels.
     *
     * @return the width of the canvas in pixels
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * Returns the canvas height in pixels.
     *
     * @return the height of the canvas in pixels
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * Returns the off-screen image buffer used for double-buffered rendering.
     *
     * @return the canvas image
     */
    public Image getImage()
    {
        return image;
    }

    /**
     * Returns the graphics context of the off-screen image buffer.
     *
     * @return the graphics context of the canvas image
     */
    public Graphics getGraphics()
    {
        return image.getGraphics();
    }

    /**
     * Converts a data X value to a screen pixel position.
     *
     * @param value the data value on the X axis
     * @return the corresponding pixel position
     */
    public int toScreenX(double value)
    {
        return bounds.toScreenX(value,width);
    }

    /**
     * Converts a data Y value to a screen pixel position.
     *
     * @param value the data value on the Y axis
     * @return the corresponding pixel position
     */
    public int toScreenY(double value)
    {
        return bounds.toScreenY(value,height);
    }

    /**
     * Converts a screen pixel X position to a data value.
     *
     * @param pixel the pixel position
     * @return the corresponding data value on the X axis
     */
    public double toValueX(int pixel)
    {
        return bounds.toValueX(pixel,width);
    }

    /**
     * Converts a screen pixel Y position to a data value.
     *
     * @param pixel the pixel position
     * @return the corresponding data value on the Y axis
     */
    public double toValueY(int pixel)
    {
        return bounds.toValueY(pixel,height);
    }

    /**
     * Returns the horizontal scale of the current bounds for the canvas width.
     *
     * @return the horizontal scale at the canvas width
     */
    public double getXScale()
    {
        return bounds.xScale(width);
    }

    /**
     * Returns the current canvas bounds.
     *
     * @return the current canvas bounds
     */
    public Session getBounds()
    {
        return bounds;
    }

    // =========================================================================
    //  Bounds management
    // =========================================================================

    /**
     * Saves the current bounds as the previous bounds and installs new default bounds.
     */
    public void saveBounds() {
        previousBounds = bounds;
        bounds = new Session();
    }

    /**
     * Swaps the current and previous bounds.
     */
    public void swapBounds() {
        Session temp = previousBounds;
        previousBounds = bounds;
        bounds = temp;
    }

    /**
     * Scales the X range by the ratio of the horizontal to the vertical scale,
     * keeping the old bounds as the previous bounds.
     */
    public void zoomToFit(){
        previousBounds = bounds;
        bounds = new Session(bounds);
        final double ratio = bounds.xScale(width) /
                bounds.yScale(height);
        bounds.xMin *= ratio;
        bounds.xMax *= ratio;
    }

    /**
     * Replaces the current bounds with the given session, keeping the old bounds as the previous bounds.
     *
     * @param newBounds the new bounds to apply
     */
    public void setBounds(Session newBounds)
    {
        this.previousBounds=this.bounds;
        this.bounds=newBounds;
    }

    /**
     * Zooms the canvas centred on the given point by a multiplicative factor.
     *
     * @param centerX the X coordinate of the zoom centre in data space
     * @param centerY the Y coordinate of the zoom centre in data space
     * @param factor the zoom factor; less than 1.0 for zoom in, greater than 1.0 for zoom out
     */
    public void zoom(double centerX, double centerY, double factor)
    {
        double halfWidth=(this.bounds.xMax-this.bounds.xMin)/2D*factor;
        double halfHeight=(this.bounds.yMax-this.bounds.yMin)/2D*factor;
        this.setRange(new Double(centerX-halfWidth),new Double(centerX+halfWidth),null,new Double(centerY-halfHeight),new Double(centerY+halfHeight),null);
    }

    /**
     * Sets the data ranges and tick intervals for both axes, saving the current bounds as the previous bounds.
     * Pass {@code null} for any parameter to leave that value unchanged.
     *
     * @param xMin  the new minimum X data value, or null to keep the current value
     * @param xMax  the new maximum X data value, or null to keep the current value
     * @param xStep the new X tick interval in data units, or null to keep the current value
     * @param yMin  the new minimum Y data value, or null to keep the current value
     * @param yMax  the new maximum Y data value, or null to keep the current value
     * @param yStep the new Y tick interval in data units, or null to keep the current value
     */
    public void setRange(Double xMin, Double xMax, Double xStep, Double yMin, Double yMax, Double yStep)
    {
        this.previousBounds=this.bounds;
        this.bounds=new Session(bounds);
        if(xMin!=null)
        {
            bounds.xMin=xMin.doubleValue();
        }
        if(xMax!=null)
        {
            bounds.xMax=xMax.doubleValue();
        }
        if(xStep!=null)
        {
            bounds.xStep=xStep.doubleValue();
        }
        if(yMin!=null)
        {
            bounds.yMin=yMin.doubleValue();
        }
        if(yMax!=null)
        {
            bounds.yMax=yMax.doubleValue();
        }
        if(yStep!=null)
        {
            bounds.yStep=yStep.doubleValue();
        }
    }

    /**
     * Draws the grid lines, tick marks, axis labels and, if enabled, the axes onto the given graphics context.
     *
     * @param g the graphics context to draw the grid onto
     */
    public void drawGrid(Graphics2D g)
    {
        int canvasWidth=width;
        int canvasHeight=height;
        int xZero=bounds.toScreenX(0D,canvasWidth);
        int yZero=bounds.toScreenY(0D,canvasHeight);
        drawTicks(g,xZero,yZero);
        if(bounds.showAxes)
        {
            g.drawLine(0,yZero,canvasWidth,yZero);
            g.drawLine(xZero,0,xZero,canvasHeight);
        }
    }

    private int clampToRange(final int max, final int value) {
        return (value < 0) ? 0 : ((value > max) ? max : value);
    }
    
    /**
     * Draws grid lines, tick marks and the labels of the first and last tick on each axis.
     * Ticks are only computed for an axis whose step is wider than five pixels.
     *
     * @param g     the graphics context to draw ticks and labels onto
     * @param xZero the screen X coordinate of the Y axis (origin)
     * @param yZero the screen Y coordinate of the X axis (origin)
     */
    private void drawTicks(Graphics2D g, int xZero, int yZero) {
        final int canvasWidth = this.width;
        final int canvasHeight = this.height;
        int[] xStepPixel = new int[0];
        int xStepCount = 0;
        int[] yStepPixel = new int[0];
        int yStepCount = 0;
        int xPixelsPerStep = this.bounds.toScreenX(this.bounds.xMin, canvasWidth);
        xPixelsPerStep = this.bounds.toScreenX(this.bounds.xMin + this.bounds.xStep, canvasWidth) - xPixelsPerStep;
        if (xPixelsPerStep > 5) {
            final double dx = (this.bounds.xMax - this.bounds.xMin) / this.bounds.xStep;
            // a tick within half a pixel outside the range rounds onto the edge, so keep room for one more
            xStepCount = (int)dx + 2;
            if (xStepCount > 0) {
                xStepPixel = new int[xStepCount];
            }
        }
        final int yPixelsPerStep = this.bounds.toScreenY(this.bounds.yMin, canvasHeight) - this.bounds.toScreenY(this.bounds.yMin + this.bounds.yStep, canvasHeight);
        if (yPixelsPerStep > 5) {
            final double dy = (this.bounds.yMax - this.bounds.yMin) / this.bounds.yStep;
            yStepCount = (int)dy + 2;
            if (yStepCount > 0) {
                yStepPixel = new int[yStepCount];
            }
        }
        final int firstXStep = (int)(this.bounds.xMin / this.bounds.xStep);
        final int lastXStep = (int)(this.bounds.xMax / this.bounds.xStep);
        if (xStepPixel.length > 0) {
            int count = 0;
            for (double xValue = firstXStep * this.bounds.xStep; xValue <= this.bounds.xMax; xValue += this.bounds.xStep) {
                final int pixel = this.bounds.toScreenX(xValue, canvasWidth);
                if (pixel >= 0 && pixel <= canvasWidth) {
                    xStepPixel[count++] = pixel;
                }
            }
            xStepCount = count;
        }
        final int firstYStep = (int)(this.bounds.yMin / this.bounds.yStep);
        final int lastYStep = (int)(this.bounds.yMax / this.bounds.yStep);
        if (yStepPixel.length > 0) {
            int count = 0;
            for (double yValue = firstYStep * this.bounds.yStep; yValue <= this.bounds.yMax; yValue += this.bounds.yStep) {
                final int pixel = this.bounds.toScreenY(yValue, canvasHeight);
                if (pixel >= 0 && pixel <= canvasHeight) {
                    yStepPixel[count++] = pixel;
                }
            }
            yStepCount = count;
        }
        xZero = this.clampToRange(canvasWidth, xZero);
        yZero = this.clampToRange(canvasHeight, yZero);
        if (this.bounds.showGrid) {
            g.setColor(new Color(135, 233, 255));
            if (xStepPixel.length > 0) {
                for (int index = 0; index < xStepCount; index++) {
                    g.drawLine(xStepPixel[index], 0, xStepPixel[index], canvasHeight);
                }
            }
            if (yStepPixel.length > 0) {
                for (int index = 0; index < yStepCount; index++) {
                    g.drawLine(0, yStepPixel[index], canvasWidth, yStepPixel[index]);
                }
            }
        }
        g.setColor(Color.BLACK);
        if (this.bounds.showAxes) {
            if (xStepPixel.length > 0) {
                for (int index = 0; index < xStepCount; index++) {
                    if (xStepPixel[index] != xZero) {
                        g.drawLine(xStepPixel[index], yZero - 1, xStepPixel[index], yZero + 1);
                    }
                }
            }
            else {
                g.drawLine(0, yZero - 1, canvasWidth, yZero - 1);
            }
            if (yStepPixel.length > 0) {
                for (int index = 0; index < yStepCount; index++) {
                    if (yStepPixel[index] != yZero) {
                        g.drawLine(xZero + 1, yStepPixel[index], xZero - 1, yStepPixel[index]);
                    }
                }
            }
            else {
                g.drawLine(xZero + 1, 0, xZero + 1, canvasHeight);
            }
        }
        if (!this.bounds.showLabels) {
            return;
        }
        final double firstXValue = firstXStep * this.bounds.xStep;
        final int firstXPixel = this.bounds.toScreenX(firstXValue, canvasWidth);
        if (firstXPixel != xZero && firstXPixel >= 0 && firstXPixel <= canvasWidth) {
            this.drawXLabel(g, firstXPixel, yZero, firstXValue);
        }
        final double lastXValue = lastXStep * this.bounds.xStep;
        final int lastXPixel = this.bounds.toScreenX(lastXValue, canvasWidth);
        if (lastXPixel != xZero && lastXPixel >= 0 && lastXPixel <= canvasWidth) {
            this.drawXLabel(g, lastXPixel, yZero, lastXValue);
        }
        final double firstYValue = firstYStep * this.bounds.yStep;
        final int firstYPixel = this.bounds.toScreenY(firstYValue, canvasHeight);
        if (firstYPixel != yZero && firstYPixel >= 0 && firstYPixel <= canvasHeight) {
            this.drawYLabel(g, xZero, firstYPixel, firstYValue);
        }
        final double lastYValue = lastYStep * this.bounds.yStep;
        final int lastYPixel = this.bounds.toScreenY(lastYValue, canvasHeight);
        if (lastYPixel != yZero && lastYPixel >= 0 && lastYPixel <= canvasHeight) {
            this.drawYLabel(g, xZero, lastYPixel, lastYValue);
        }
    }
    
    /**
     * Draws the X axis tick label below (positive values) or above (negative values) the zero line,
     * centred on the given X pixel position. Zero is not labelled.
     * The label is positioned to stay within the canvas bounds horizontally.
     *
     * @param g      the graphics context to draw on
     * @param x      the screen X coordinate of the tick centre
     * @param y      the screen Y coordinate of the zero line
     * @param xValue the data-space X value being labelled
     */
    private void drawXLabel(Graphics2D g, int x, int y, double xValue) {
        final FontMetrics fontMetrics = g.getFontMetrics(g.getFont());
        if (xValue > 2.0E6) {
            return;
        }
        if (xValue < -2.0E6) {
            return;
        }
        xValue = this.roundTo(xValue, 3);
        final String label = new CellValue(xValue).toString();
        int baseline;
        if (xValue < 0.0) {
            baseline = y - 5;
        }
        else if (xValue > 0.0) {
            baseline = y + 5 + fontMetrics.getAscent();
        }
        else {
            return;
        }
        final int stringWidth = fontMetrics.stringWidth(label);
        final int width = this.width;
        int left = x - stringWidth / 2;
        if (left < 0) {
            left = 0;
        }
        else if (left + stringWidth > width) {
            left = width - stringWidth;
        }
        g.drawString(label, left, baseline);
    }
    
    private void drawYLabel(Graphics2D g, int x, int y, double yValue) {
        final FontMetrics fontMetrics = g.getFontMetrics(g.getFont());
        if (yValue > 2.0E6) {
            return;
        }
        if (yValue < -2.0E6) {
            return;
        }
        yValue = this.roundTo(yValue, 3);
        final String label = new CellValue(yValue).toString();
        int left;
        if (yValue < 0.0) {
            left = x - 5 - fontMetrics.stringWidth(label);
        }
        else if (yValue > 0.0) {
            left = x + 5;
        }
        else {
            return;
        }
        final int textHeight = fontMetrics.getAscent() - 3;
        final int height = this.height;
        int baseline = y + textHeight / 2;
        if (baseline - textHeight < 0) {
            baseline = textHeight;
        }
        else if (baseline > height) {
            baseline = height;
        }
        g.drawString(label, left, baseline);
    }
    
    /**
     * Rounds the given value to the specified number of decimal places using a {@link SeriesMath} operation.
     *
     * @param value    the value to round
     * @param decimals the number of decimal places to round to
     * @return                  the rounded value, or the integer part if the operation fails
     */
    public double roundTo(double value, int decimals)
    {
        CellValue number= new CellValue(value);
        CellValue places= new CellValue(decimals);
        try
        {
            return SeriesMath.round(number,places).getValue();
        }
        catch(BaseAppException exception)
        {
        }
        // fall back to the integer part
        return (int)value;
    }
}

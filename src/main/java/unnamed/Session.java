package unnamed;

/**
 * The bounds of a graph window with its tick steps, zoom factor and display flags, and the conversions
 * between values and pixels of a plot of a given size.
 */
public class Session {
    /** The standard window: -10 to 10 on both axes, ticks at 1, zoom factor 2, axes, grid and labels shown. */
    public static Session DEFAULT = new Session(-10, 10, 1, -10, 10, 1, 2, true, true, true);
    /** The window set by the window settings; new graph canvases start from it. */
    public static Session current = new Session(DEFAULT);

    public double xMin, xMax, xStep, yMin, yMax, yStep;
    /** Zoom factor of zoom in and zoom out, above 1. */
    public double zoomFactor;
    public boolean showAxes, showGrid, showLabels;

    /** Creates a copy of the current window. */
    public Session() {
        this(current);
    }

    /** Creates a copy of the given window. */
    public Session(Session other) {
        xMin = other.xMin;
        xMax = other.xMax;
        xStep = other.xStep;
        yMin = other.yMin;
        yMax = other.yMax;
        yStep = other.yStep;
        zoomFactor = other.zoomFactor;
        showAxes = other.showAxes;
        showGrid = other.showGrid;
        showLabels = other.showLabels;
    }

    /** Makes the standard window the current one. */
    public static void reset() {
        current = new Session(DEFAULT);
    }

    /** Creates a window from its values. */
    private Session(double xMin, double xMax, double xStep, double yMin, double yMax, double yStep, double step,
            boolean showAxes, boolean showGrid, boolean showLabels) {
        this.xMin = xMin;
        this.xMax = xMax;
        this.xStep = xStep;
        this.yMin = yMin;
        this.yMax = yMax;
        this.yStep = yStep;
        this.zoomFactor = step;
        this.showAxes = showAxes;
        this.showGrid = showGrid;
        this.showLabels = showLabels;
    }

    /** Pixel column of the value x on a plot of the given width. */
    public int toScreenX(double x, int width) {
        return (int) Math.floor((x - xMin) * xScale(width) + 0.5);
    }

    /** Pixel row of the value y on a plot of the given height. */
    public int toScreenY(double y, int height) {
        return (int) Math.floor((yMax - y) * yScale(height) + 0.5);
    }

    /** Value x at the pixel column x of a plot of the given width. */
    public double toValueX(int x, int width) {
        return xMin + x / xScale(width);
    }

    /** Value y at the pixel row y of a plot of the given height. */
    public double toValueY(int y, int height) {
        return yMax - y / yScale(height);
    }

    /** Pixels per unit along x. */
    public double xScale(int width) {
        return width / (xMax - xMin);
    }

    /** Pixels per unit along y. */
    public double yScale(int height) {
        return height / (yMax - yMin);
    }
}

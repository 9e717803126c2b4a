package unnamed;

/**
 * Draws the traces of a graph window onto its canvas in the background, step by step, and repaints the plot
 * as it goes. It stops when a newer drawing of the same window starts.
 */
class RedrawThread extends Thread
{
    /** Time between two repaints of the plot while drawing, in milliseconds. */
    private static final long REPAINT_INTERVAL = 100;

    final GraphWindow owner;

    /**
     * Creates the drawing of the window and makes it the window's current one; the drawing it replaces is
     * stopped and awaited, so that it no longer draws onto the canvas.
     */
    RedrawThread(final GraphWindow owner) {
        super();
        this.owner = owner;
        setDaemon(true);
        final RedrawThread previous = GraphWindow.getRedrawThread(owner);
        GraphWindow.setRedrawThread(owner, this);
        if (previous != null) {
            try {
                previous.join(2000);
            }
            catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Tells whether this drawing is still the window's current one. */
    private boolean isCurrent() {
        return GraphWindow.getRedrawThread(owner) == this;
    }

    @Override
    public void run() {
        final GraphCanvas canvas = owner.canvas;
        long lastRepaint = System.currentTimeMillis();
        for (final DrawableElement element : owner.elements) {
            if (!isCurrent()) {
                return;
            }
            element.startDrawing();
            boolean done = false;
            while (!done && isCurrent()) {
                done = element.drawStep(canvas);
                if (System.currentTimeMillis() - lastRepaint >= REPAINT_INTERVAL) {
                    owner.plotComponent.repaint();
                    lastRepaint = System.currentTimeMillis();
                }
            }
            element.endDrawing();
            owner.plotComponent.repaint();
        }
    }
}

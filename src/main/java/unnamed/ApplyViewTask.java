/*
 * Runnable that puts stored bounds on the owner's canvas and refreshes the window.
 */
package unnamed;

class ApplyViewTask implements Runnable
{
    final GraphWindow owner;
private final Session bounds;
    
    ApplyViewTask(final GraphWindow owner, final Session bounds) {
        super();
        this.owner = owner;
        this.bounds = bounds;
    }
    
    @Override
    public void run() {
        // The old bounds become previousBounds, so swapBounds can restore them.
        this.owner.canvas.setBounds(this.bounds);
        this.owner.refresh();
    }
}

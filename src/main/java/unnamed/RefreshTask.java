/*
 * Runnable that redraws the owner's canvas grid, repaints the plot component, then starts a
 * RedrawThread.
 */
package unnamed;

class RefreshTask implements Runnable
{
    final GraphWindow owner;
    
    RefreshTask(final GraphWindow owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        final RedrawThread thread = new RedrawThread(this.owner);
        this.owner.canvas.redraw();
        this.owner.plotComponent.repaint();
        thread.start();
    }
}

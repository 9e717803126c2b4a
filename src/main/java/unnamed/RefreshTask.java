package unnamed;

class RefreshTask implements Runnable
{
    final ActionCommandX owner;
    
    RefreshTask(final ActionCommandX owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.canvas.redraw();
        this.owner.plotComponent.repaint();
        new RedrawThread(this.owner).start();
    }
}

package unnamed;

class InitGraphTask implements Runnable
{
    final ActionCommandX owner;
    
    InitGraphTask(final ActionCommandX owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.canvas = new GraphCanvas(this.owner.plotComponent);
        final ValueTooltip tooltip = new ValueTooltip(this.owner.canvas);
        ActionCommandX.setValueTooltip(this.owner, tooltip);
        ActionCommandX.addValueTooltip(this.owner, tooltip);
    }
}

/*
 * Runnable that builds the owner's canvas from its plot component, then creates a value tooltip
 * and registers it.
 */
package unnamed;

class InitGraphTask implements Runnable
{
    final GraphWindow owner;
    
    InitGraphTask(final GraphWindow owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // The canvas image takes the plot component's size at this moment.
        this.owner.canvas = new GraphCanvas(this.owner.plotComponent);
        final ValueTooltip tooltip = new ValueTooltip(this.owner.canvas);
        GraphWindow.setValueTooltip(this.owner, tooltip);
        GraphWindow.addValueTooltip(this.owner, tooltip);
    }
}

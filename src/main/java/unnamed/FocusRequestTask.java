/*
 * Runnable that gives keyboard focus to the component GraphWindow.getFocusComponent returns for
 * the owner.
 */
package unnamed;

class FocusRequestTask implements Runnable
{
    final GraphWindow owner;
    
    FocusRequestTask(final GraphWindow owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        GraphWindow.getFocusComponent(this.owner).grabFocus();
    }
}

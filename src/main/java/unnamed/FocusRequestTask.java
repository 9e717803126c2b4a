package unnamed;

class FocusRequestTask implements Runnable
{
    final ActionCommandX owner;
    
    FocusRequestTask(final ActionCommandX owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        ActionCommandX.getFocusComponent(this.owner).grabFocus();
    }
}

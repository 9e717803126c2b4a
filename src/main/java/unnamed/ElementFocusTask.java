package unnamed;

class ElementFocusTask implements Runnable {

    // outer class instance (ComboPanel) reference field
    final ComboPanel owner;

    ElementFocusTask(final ComboPanel owner) {
        this.owner = owner;
    }

    // ElementFocusTask (run)
    @Override
    public void run() {
        // focus the current field
        ComboPanel.getFields(owner)[ComboPanel.getFocusIndex(owner)].grabFocus();
    }
}

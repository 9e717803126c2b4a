/*
 * Runnable that gives keyboard focus to the ComboPanel text field at the panel's current focus
 * index.
 */
package unnamed;

class ElementFocusTask implements Runnable {

    final ComboPanel owner;

    ElementFocusTask(final ComboPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // focus the current field
        ComboPanel.getFields(owner)[ComboPanel.getFocusIndex(owner)].grabFocus();
    }
}

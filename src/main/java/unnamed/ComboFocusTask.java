package unnamed;

class ComboFocusTask implements Runnable {

    // outer class instance (ComboPanel) reference field
    final ComboPanel owner;

    ComboFocusTask(final ComboPanel owner) {
        this.owner = owner;
    }

    // ComboFocusTask (run)
    @Override
    public void run() {
        final BaseAppException[] flags = DrawableElement.getPendingErrors();
        final ComboPanel outer = this.owner;
        if (flags == null) {
            if (ComboPanel.getRow(outer) == -1) {
                ComboPanel.getCombo(this.owner).showPopup();
                ComboPanel.getCombo(this.owner).grabFocus();
                if (flags == null) {
                    return;
                }
            }
        }

        // focus the current field
        ComboPanel.getFields(outer)[ComboPanel.getFocusIndex(this.owner)].grabFocus();
    }
}

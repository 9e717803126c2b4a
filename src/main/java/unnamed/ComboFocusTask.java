/*
 * Runnable that places keyboard focus in a ComboPanel: with no pending errors and a row of -1 it
 * opens the combo box popup and focuses the combo box, otherwise it focuses the text field at the
 * panel's focus index.
 */
package unnamed;

class ComboFocusTask implements Runnable {

    final ComboPanel owner;

    ComboFocusTask(final ComboPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final BaseAppException[] flags = DrawableElement.getPendingErrors();
        if (flags == null) {
            if (ComboPanel.getRow(this.owner) == -1) {
                ComboPanel.getCombo(this.owner).showPopup();
                ComboPanel.getCombo(this.owner).grabFocus();
                if (flags == null) {
                    return;
                }
            }
        }

        // focus the current field
        ComboPanel.getFields(this.owner)[ComboPanel.getFocusIndex(this.owner)].grabFocus();
    }
}

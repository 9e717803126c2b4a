/*
 * Runnable that, when run, calls grabFocus on the button given to its constructor; the
 * RecordTablePanel owner is kept alongside it.
 */
package unnamed;

import javax.swing.JButton;

class FocusButtonTask implements Runnable {

    final RecordTablePanel owner;

    private final JButton button;

    // FocusButtonTask constructor
    FocusButtonTask(final RecordTablePanel owner, final JButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void run() {
        this.button.grabFocus();
    }
}

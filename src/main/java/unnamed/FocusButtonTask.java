package unnamed;

import javax.swing.JButton;

class FocusButtonTask implements Runnable {

    // outer class instance (RecordTablePanel) reference field
    final RecordTablePanel owner;

    private final JButton button;

    // FocusButtonTask constructor
    // < owner: RecordTablePanel
    // < button: JButton
    FocusButtonTask(final RecordTablePanel owner, final JButton button) {
        this.owner = owner;
        this.button = button;
    }

    // FocusButtonTask (run)
    @Override
    public void run() {
        this.button.grabFocus();
    }
}

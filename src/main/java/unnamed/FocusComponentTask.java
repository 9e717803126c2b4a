package unnamed;

import javax.swing.JComponent;

class FocusComponentTask implements Runnable {

    // outer class instance (TabbedFormPane) reference field
    final TabbedFormPane owner;

    private final JComponent component;

    // constructor
    // < owner: TabbedFormPane
    // < component: JComponent
    FocusComponentTask(final TabbedFormPane owner, final JComponent component) {
        this.owner = owner;
        this.component = component;
    }

    // FocusComponentTask (run)
    @Override
    public void run() {
        this.component.grabFocus();
    }
}

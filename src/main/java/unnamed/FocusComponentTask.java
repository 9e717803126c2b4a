/*
 * Runnable that, when run, calls grabFocus on the component given to its constructor, keeping the
 * TabbedFormPane owner alongside it.
 */
package unnamed;

import javax.swing.JComponent;

class FocusComponentTask implements Runnable {

    final TabbedFormPane owner;

    private final JComponent component;

    // constructor
    FocusComponentTask(final TabbedFormPane owner, final JComponent component) {
        this.owner = owner;
        this.component = component;
    }

    @Override
    public void run() {
        this.component.grabFocus();
    }
}

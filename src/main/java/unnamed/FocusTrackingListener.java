/*
 * Records in a FocusManager which of its two AutoCompleteTextArea fields last gained focus by
 * writing that component to focusedArea.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusTrackingListener implements FocusListener {

    final FocusManager owner;

    FocusTrackingListener(final FocusManager owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(final FocusEvent fe) {
        final String[] messages = Checker.getMessages();
        Component component = fe.getComponent();
        AutoCompleteTextArea area = this.owner.primaryArea;
        // With no Checker messages, primaryArea and then secondaryArea are compared; with
        // messages, only primaryArea is.
        if (messages == null) {
            if (component == area) {
                this.owner.focusedArea = (AutoCompleteTextArea) fe.getComponent();
                return;
            }
            component = fe.getComponent();
            area = this.owner.secondaryArea;
        }
        // A component matching neither area leaves focusedArea unchanged.
        if (component != area) {
            return;
        }

        // set FocusManager.focusedArea to either FocusManager.primaryArea or
        // FocusManager.secondaryArea
        this.owner.focusedArea = (AutoCompleteTextArea) fe.getComponent();
    }

    /**
     * Losing focus does not clear focusedArea, so it keeps naming the last area that gained focus.
     */
    @Override
    public void focusLost(final FocusEvent fe) {
    }
}

/*
 * When the watched text field loses focus, passes that field's current text to
 * SeriesEditorPanel.applyText for the panel given at construction.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class TextFieldFocusHandler extends FocusAdapter {
    final SeriesEditorPanel target;

    TextFieldFocusHandler(final SeriesEditorPanel target) {
        this.target = target;
    }

    @Override
    public void focusLost(final FocusEvent focusEvent) {
        // The event source is cast to JTextField, so attaching this handler to any other component
        // throws ClassCastException on focus loss.
        SeriesEditorPanel.applyText(this.target, ((JTextField)focusEvent.getSource()).getText());
    }
}

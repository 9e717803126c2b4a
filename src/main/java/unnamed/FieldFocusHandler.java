package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Applies the text of the value table's start or step field when the field loses the focus. */
class FieldFocusHandler extends FocusAdapter
{
    final ValueTablePanel panel;

    FieldFocusHandler(ValueTablePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        if (e.isTemporary())
            return; // the window lost the focus, e.g. to a message about the value
        if (e.getSource() == ValueTablePanel.getStartField(panel))
            panel.setStartValue(ValueTablePanel.getStartField(panel).getText());
        else if (e.getSource() == ValueTablePanel.getStepField(panel))
            panel.setStepValue(ValueTablePanel.getStepField(panel).getText());
    }
}

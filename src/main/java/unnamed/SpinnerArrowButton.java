package unnamed;

import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/** A corner button of the value table: moves the rows shown by one step up (NORTH) or down (SOUTH). */
class SpinnerArrowButton extends BasicArrowButton
{
    final ValueTablePanel panel;

    SpinnerArrowButton(ValueTablePanel panel, int direction)
    {
        super(direction);
        this.panel = panel;
        addActionListener(e -> move(direction == SwingConstants.NORTH ? -1 : 1));
    }

    private void move(int rows)
    {
        AbstractDataTableModel model = ValueTablePanel.getSelected(panel);
        if (model == null)
            return;
        model.offset += rows;
        model.base = model.start + model.offset * model.step;
        panel.updateFieldTexts();
        panel.repaint();
    }
}

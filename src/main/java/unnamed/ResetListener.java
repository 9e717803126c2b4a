/*
 * Button handler that, on any action, removes its panel from the enclosing dialog through
 * DialogPanelUtil.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {

  final ValueTablePanel panel;

  ResetListener(ValueTablePanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    DialogPanelUtil.removeFromDialog(panel);
  }
}

/*
 * Runnable that, when run, gives keyboard focus to the button passed at construction; the panel
 * reference is only stored.
 */
package unnamed;

import javax.swing.JComponent;

class FocusRequester implements Runnable {

  final JComponent panel;
  private final JComponent button;

  FocusRequester(JComponent panel, JComponent button)
  {
    this.panel = panel;
    this.button = button;
  }

  @Override
  public void run()
  {
    button.grabFocus();
  }
}

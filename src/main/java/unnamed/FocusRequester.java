package unnamed;

import javax.swing.JButton;

class FocusRequester implements Runnable {

  final ValueTablePanel panel;
  private final JButton button;

  FocusRequester(ValueTablePanel panel, JButton button)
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

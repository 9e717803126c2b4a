/*
 * Watches property changes from an option pane and hides and disposes its dialog when a change
 * named by one of two key strings arrives. With flags it ignores events while the dialog is hidden
 * and compares the event source with the pane. The keys table is filled once when the class loads.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

class DialogCloser implements PropertyChangeListener
{
  final OptionDialogPane pane;
  private final JDialog dialog;

  DialogCloser(OptionDialogPane pane, JDialog dialog)
  {
    this.pane = pane; this.dialog = dialog;
  }

  @Override
  public void propertyChange(PropertyChangeEvent e)
  {
    int[] flags = Messages.getFlags();
    Object source = this.dialog;
    if (flags != null) {
      if (!this.dialog.isVisible())
      	return;
      source = e.getSource();
    }
    if (source != this.pane)
    	return;
    // The second key closes the dialog whether or not flags exist; the first only closes it with
    // flags.
    if (e.getPropertyName().equals(keys[1])) {
      this.dialog.setVisible(false);
      this.dialog.dispose();
      return;
    }
    if (flags == null || !e.getPropertyName().equals(keys[0]))
    	return;
    this.dialog.setVisible(false);
    this.dialog.dispose();
  }

  private static final String[] keys;
  /**
   * Builds the two-entry key table: each round reads a chunk whose length comes from the preceding
   * character, XORs every char with 17 combined with a mask chosen by position modulo 7, and
   * interns the result.
   */
  static
  {
    String[] values = new String[2];
    int valueCount = 0;
    final String encoded = "";
    final int encodedLength = encoded.length();
    char key = (char) 10;
    int pos = -1;
    while (true) {
      if (encodedLength == 0) { java.util.Arrays.fill(values, ""); break; }
      pos += 1;
      char[] chunk = encoded.substring(pos, pos + key).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
        case 0:
          mask = 5;
          break;
        case 1:
          mask = 92;
          break;
        case 2:
          mask = 29;
          break;
        case 3:
          mask = 27;
          break;
        case 4:
          mask = 90;
          break;
        case 5:
          mask = 116;
          break;
        default:
          mask = 54;
          break;
        }
        chunk[j] = (char) (chunk[j] ^ (17 ^ mask));
        j++;
      } while (j < chunk.length);
      String value = new String(chunk).intern();
      values[valueCount++] = value;
      pos += key;
      if (pos >= encodedLength)
        break;
      key = encoded.charAt(pos);
    }
    keys = values;
  }
}

/*
 * Base for helpers that attach a subclass-supplied mouse listener, motion listener and tooltip
 * text to a panel, and show a cell value in a text field. uninstall removes the same objects that
 * install added, so those fields must not change between the two calls. The static flags array
 * starts as a new three-slot array when the class loads.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class InfoTooltip {

  public MouseListener mouseListener;

  public MouseMotionListener mouseMotionListener;

  public String tooltipText;

  private static BaseAppException[] flags;

  public InfoTooltip()
  {
    tooltipText = null;
  }

  public void install(JPanel panel)
  {
    BaseAppException[] currentFlags = getFlags();
    panel.addMouseListener(mouseListener);
    // With flags non-null, motion events are hooked up too and the tooltip text is touched only if
    // AppInit.toolTipsEnabled is true; with null flags, only the mouse listener and the text
    // apply.
    if (currentFlags != null) {
      panel.addMouseMotionListener(mouseMotionListener);
      if (!AppInit.toolTipsEnabled) {
        return;
      }
    }
    panel.setToolTipText(tooltipText);
  }

  public void uninstall(JPanel panel)
  {
    BaseAppException[] currentFlags = getFlags();
    panel.removeMouseListener(mouseListener);
    if (currentFlags != null) {
      panel.removeMouseMotionListener(mouseMotionListener);
      if (!AppInit.toolTipsEnabled) {
        return;
      }
    }
    panel.setToolTipText(null);
  }

  public void paintOverlay(JPanel panel, Graphics g)
  {
  }

  public void showValue(JTextField field, CellValue value)
  {
    try
    {
      double number = value.getValue();
      Insets insets = field.getInsets();
      // Fits the number to the field's width minus its insets and two pixels; a BaseAppException
      // from reading or formatting clears the field instead.
      field.setText(NumberFormatter.formatNumber(number, 0, -1, -1, field.getFontMetrics(field.getFont()),
          field.getWidth() - insets.left - insets.right - 2));
      field.setToolTipText(NumberFormatter.format(number));
    }
    catch (BaseAppException e)
    {
      field.setText(null);
    }
  }

  public static void setFlags(BaseAppException[] newFlags)
  {
    flags = newFlags;
  }

  public static BaseAppException[] getFlags()
  {
    return flags;
  }

  static
  {
    if (getFlags() == null) {
      InfoTooltip.setFlags(new BaseAppException[3]);
    }
  }
}

package unnamed;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class ValueTooltip extends InfoTooltip
{
  private boolean visible;
  private GraphCanvas source;
  private JPopupMenu popup;
  private JLabel titleLabel;
  private JLabel valueLabel;
  private static final String[] lookupStrings;

  static
  {
    // decodes the lookup strings from two encoded parts
    String[] strings = new String[5];
    int count = 0;
    String encoded = "";
    int length = encoded.length();
    char chunkLength = '\u0003';
    int offset = -1;
    int seed = 121;
    boolean secondPart = false;
    while (true) {
      offset++;
      if (length == 0) { java.util.Arrays.fill(strings, ""); break; }
      char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
      for (int position = 0; position < chars.length; position++) {
        int key;
        switch (position % 7) {
          case 0:
            key = 40;
            break;
          case 1:
            key = 19;
            break;
          case 2:
            key = 118;
            break;
          case 3:
            key = 33;
            break;
          case 4:
            key = 43;
            break;
          case 5:
            key = 53;
            break;
          default:
            key = 68;
            break;
        }
        chars[position] = (char) (chars[position] ^ (seed ^ key));
      }
      strings[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < length) {
        chunkLength = encoded.charAt(offset);
        continue;
      }
      if (secondPart) {
        break;
      }
      secondPart = true;
      encoded = "";
      length = encoded.length();
      chunkLength = '\u0091';
      offset = -1;
      seed = 48;
    }
    lookupStrings = strings;
  }

  public ValueTooltip(GraphCanvas canvas)
  {
    visible = false;
    source = canvas;
    String[] strings = lookupStrings;
    titleLabel = new JLabel(strings[1]);
    valueLabel = new JLabel(strings[0]);
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBackground(SystemColor.info);
    panel.add(titleLabel, BorderLayout.NORTH);
    panel.add(valueLabel, BorderLayout.SOUTH);
    popup = new JPopupMenu();
    popup.setBorder(new CompoundBorder(LineBorder.createBlackLineBorder(), new EmptyBorder(2, 2, 2, 2)));
    popup.setBackground(SystemColor.info);
    popup.add(panel);
    mouseListener = new ValueTooltipHandler(this);
    mouseMotionListener = (MouseMotionListener) mouseListener;
    tooltipText = strings[3];
  }

  static void setVisible(ValueTooltip tooltip, boolean visible)
  {
    tooltip.visible = visible;
  }

  static GraphCanvas getOwner(ValueTooltip tooltip)
  {
    return tooltip.source;
  }

  static JLabel getTitleLabel(ValueTooltip tooltip)
  {
    return tooltip.titleLabel;
  }

  static JLabel getValueLabel(ValueTooltip tooltip)
  {
    return tooltip.valueLabel;
  }

  static JPopupMenu getPopup(ValueTooltip tooltip)
  {
    return tooltip.popup;
  }
}

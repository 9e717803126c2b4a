/*
 * Reacts to a combo box choice by picking one of the panel's table models and installing it in the
 * table and scroll pane. It then resizes the columns and refreshes the cell renderers, the field
 * texts and the painting. The chosen text is matched against three lookup strings to give model
 * index 0, 1 or 2. A blank entry is instead mapped by its position onto the models that hold
 * series.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class ModeComboListener implements ActionListener {

  final ValueTablePanel panel;

  /**
   * Names the selected item is compared against, built once in the static block below.
   */
  private static final String[] lookupStrings;

  static {
    // decodes the lookup strings
    String[] strings = new String[3];
    int count = 0;
    String encoded = "";
    int length = encoded.length();
    char chunkLength = '\n';
    int offset = -1;
    while (true) {
      if (length == 0) { java.util.Arrays.fill(strings, ""); break; }
      offset++;
      char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
      for (int position = 0; position < chars.length; position++) {
        int key;
        switch (position % 7) {
          case 0:
            key = 103;
            break;
          case 1:
            key = 106;
            break;
          case 2:
            key = 22;
            break;
          case 3:
            key = 3;
            break;
          case 4:
            key = 66;
            break;
          case 5:
            key = 109;
            break;
          default:
            key = 74;
            break;
        }
        chars[position] = (char) (chars[position] ^ (9 ^ key));
      }
      strings[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset >= length) {
        break;
      }
      chunkLength = encoded.charAt(offset);
    }
    lookupStrings = strings;
  }

  ModeComboListener(ValueTablePanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    BaseAppException[] pendingErrors = DrawableElement.getPendingErrors();
    JComboBox comboBox = (JComboBox) event.getSource();
    String selected = comboBox.getSelectedItem().toString();
    int comparison = selected.compareTo(lookupStrings[1]);
    if (pendingErrors == null) {
      if (selected.isEmpty()) { // blank names: the combo lists the kinds present, in order
        // Skips models with no series and counts down n only on non-empty ones. With model 0 empty
        // and combo index 1, model 0 is skipped, model 1 uses up n, and model 2 is chosen. The
        // combo must list no more entries than there are non-empty models.
        int n = comboBox.getSelectedIndex(), kind = 0;
        while (ValueTablePanel.getModels(panel)[kind].series.length == 0 || n-- > 0) kind++;
        ValueTablePanel.setSelectedIndex(panel, kind);
      } else if (comparison == 0) {
        ValueTablePanel.setSelectedIndex(panel, 0);
      } else if (selected.compareTo(lookupStrings[2]) == 0) {
        ValueTablePanel.setSelectedIndex(panel, 1);
      } else if (selected.compareTo(lookupStrings[0]) == 0) {
        ValueTablePanel.setSelectedIndex(panel, 2);
      }
    } else if (comparison == 0) {
      ValueTablePanel.setSelectedIndex(panel, 2);
    }
    // The stored index, possibly unchanged, picks the model. The table is given that model and put
    // back in the viewport before resizeColumns, which takes both.
    ValueTablePanel.setSelected(panel, ValueTablePanel.getModels(panel)[ValueTablePanel.getSelectedIndex(panel)]);
    ValueTablePanel.getTable(panel).setModel(ValueTablePanel.getSelected(panel));
    ValueTablePanel.getScrollPane(panel).setViewportView(ValueTablePanel.getTable(panel));
    ValueTablePanel.getSelected(panel).resizeColumns(ValueTablePanel.getTable(panel), ValueTablePanel.getScrollPane(panel).getViewport());
    panel.applyCellRenderers();
    panel.updateFieldTexts();
    panel.repaint();
  }
}

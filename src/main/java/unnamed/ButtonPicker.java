package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Stack;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Popup showing a list of stored cell values. In interactive mode a row of toggle
 * buttons chooses the command used to apply the selected value.
 */
public class ButtonPicker extends JPanel implements ActionListener
{
  private static Vector cells;
  private JPanel panel;
  private JList list;
  private JScrollPane scrollPane;
  private JToggleButton buttons[] = null;
  private EditorState owner;
  private boolean interactive;
  
  private static final String labels[];
  static { 
    // decode the string table: two encoded parts, each split into length-prefixed chunks
    String[] strings = new String[8];
    int count = 0;
    String encoded = "";
    int limit = "".length();
    char chunkLength = '\n';
    int cursor = -1;
    int key = 87;
    boolean lastPart = false;
    while (true)
    {
      if (limit == 0) { java.util.Arrays.fill(strings, ""); break; }
      cursor++;
      char[] chars = encoded.substring(cursor, cursor + chunkLength).toCharArray();
      int i = 0;
      do
      {
        int mask;
        switch (i % 7)
        {
          case 0: mask = 14; break;
          case 1: mask = 64; break;
          case 2: mask = 17; break;
          case 3: mask = 123; break;
          case 4: mask = 89; break;
          case 5: mask = 68; break;
          default: mask = 101; break;
        }
        chars[i] = (char) (chars[i] ^ (key ^ mask));
        i++;
      } while (i < chars.length);
      strings[count++] = new String(chars).intern();
      if ((cursor += chunkLength) < limit)
      {
        chunkLength = encoded.charAt(cursor);
        continue;
      }
      if (lastPart) break;
      encoded = "";
      limit = "".length();
      chunkLength = '\u0006';
      cursor = -1;
      key = 66;
      lastPart = true;
    }
    labels = strings;
    cells = new Vector(10);
    for(int j = 0; j < cells.capacity(); j++)
      cells.add(new CellValue(0.0));
  }
  
  // Constructor
  public ButtonPicker(JComponent parent, EditorState owner, Point location, boolean interactive)
  {
    this.interactive = interactive;
    this.owner = owner;
    Dimension size = null;
    
    list = new JList(cells);
    list.setFixedCellWidth(150);
    list.setVisibleRowCount(cells.size());
    list.setCellRenderer(new IndexedCellRenderer(this));
    list.addMouseListener(new ClickHandler(this));
    list.addKeyListener(new NavigationKeyListener(this));
    
    list.setNextFocusableComponent(list);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setFont(owner.getFont());

    size = list.getPreferredScrollableViewportSize();
    scrollPane = new JScrollPane(list);
    scrollPane.setBorder(new CompoundBorder(new EmptyBorder(2, 2, 2, 2), new EtchedBorder(EtchedBorder.LOWERED)));
    
    Insets insets = scrollPane.getBorder().getBorderInsets(panel);
    size.width += insets.left + insets.right;
    size.height += insets.top + insets.bottom;
	
    scrollPane.setSize(size);
    
    panel = new JPanel(new BorderLayout());
    panel.add(scrollPane, BorderLayout.CENTER);
    
    if(interactive)
    {
      String[] captions = { "=", "\u00d7", "\u00f7", "+", "\u2212" };
      URL url = labels[5].length() == 0 ? null : this.getClass().getResource(labels[5]);
      {
        String[] iconFiles = { labels[0], labels[2], labels[7], labels[1], labels[4] };
        buttons = new JToggleButton[5];
        for (int i = 0; i < buttons.length; i++)
        {
          ImageIcon icon = null;
          try
          {
            URL u = new URL(url.toString().concat(iconFiles[i]));
            if (u != null) icon = new ImageIcon(u);
          }
          catch (Exception e) {}
          
          if ((icon == null) || (icon.getIconHeight() <= 0) || (icon.getIconWidth() <= 0)) buttons[i] = new JToggleButton(captions[i]);
          else buttons[i] = new JToggleButton(icon);
        }
      }
      
      JPanel bottomLine = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
      Insets empty = new Insets(0, 0, 0, 0);
      Dimension buttonSize = buttons[0].getPreferredSize();
      buttonSize.width = 30;
      for (int i = 0; i < buttons.length; i++)
      {
        buttons[i].setMargin(empty);
        buttons[i].setPreferredSize(buttonSize);
        buttons[i].addActionListener(this);
        bottomLine.add(buttons[i]);
      }
      
      buttons[0].setSelected(true);
      panel.add(bottomLine, BorderLayout.SOUTH);
      size.height += bottomLine.getPreferredSize().height;
      
      list.setNextFocusableComponent(buttons[0]);
      for (int i = 0; i < buttons.length - 1; i++) buttons[i].setNextFocusableComponent(buttons[(i + 1)]);
      buttons[(buttons.length - 1)].setNextFocusableComponent(list);
    }
      
    panel.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
    panel.validate();
      
    insets = panel.getBorder().getBorderInsets(panel);
    size.width += insets.left + insets.right;
    size.height += insets.top + insets.bottom;
	  
    panel.setSize(size);
  
    Dimension canvasSize = parent.getSize();
    Dimension popupSize = panel.getSize();
    
    int popupX = location.x;
    int popupY = location.y;
	if(popupX + popupSize.width <= canvasSize.width) 
      ;
    else
      popupX = canvasSize.width - popupSize.width;
    
	if(popupY + popupSize.height <= canvasSize.height)
      ;
    else
      popupY = canvasSize.height - popupSize.height;
    
    panel.setLocation(popupX, popupY);

	
	addMouseListener(new PressHandler(this));
    add(panel);
    parent.add(this, 0);
    setLayout(null);
    setSize(parent.getSize());
    setOpaque(false);
    
    setVisible(true);
    list.grabFocus();
    validate();
  }
  
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    JToggleButton b = (JToggleButton)e.getSource();
    for (int i = 0; i < buttons.length; i++)
    {
      buttons[i].setSelected(false);
    }
    b.setSelected(true);
  }
  
  private void moveSelection(int change)
  {
    int index = buttons.length;
    // clear the first selected button and remember its position
    for (int i = 0; i < buttons.length; i++)
    {
      JToggleButton b = buttons[i];
      if (b.isSelected())
      {
        b.setSelected(false);
        index = i;
        break;
      }
    }
    
    index += change;
    if (index < 0) index = 0;
    else if (index > buttons.length - 1) index = buttons.length - 1;
    buttons[index].setSelected(true);
  }
  
  private void selectRow(int row)
  {
    if (row < 0) return;
    if (row < list.getModel().getSize()) { list.setSelectedIndex(row);
    }
  }
  
  private void applySelection() {
    CellValue value;
    if (interactive)
    {
      
      value = (CellValue)list.getSelectedValue();
      CellValue attributes = owner.getAttributes();
      if (attributes == null)
      {
        attributes = owner.history.getLast();
      }
      
      int index = list.getSelectedIndex();
      if ((attributes != null) && (index >= 0) && (index < cells.size()))
        {
          // 28 means no command button is selected
          int opCode = 28;
          Stack stack = new Stack();
          stack.push(value);
          stack.push(attributes);
          if (buttons[1].isSelected()) { opCode = 8;
          }
          else if (buttons[2].isSelected()) { opCode = 9;
          }
          else if (buttons[3].isSelected()) { opCode = 5;
          }
          else if (buttons[4].isSelected()) { opCode = 6;
          }
          if (opCode != 28) { try { StackEvaluator.applyOp(FlaggedOptions.DEFAULT, stack, opCode, true); } catch (BaseAppException e) { return; }
          }
          setCell((CellValue)stack.pop(), index);
        }
    } else {
      owner.setAttributes((CellValue)list.getSelectedValue());
    }
  }
  
  private void dismiss() {
    setVisible(false);
    getParent().remove(0);
    owner.stop();
    owner.refresh();
  }
  
  static void apply(ButtonPicker picker) {
    picker.applySelection();
  }
  
  static void close(ButtonPicker picker) {
    picker.dismiss();
  }
  
  static void shiftSelection(ButtonPicker picker, int change) {
    picker.moveSelection(change);
  }
  
  static void pickRow(ButtonPicker picker, int row) {
    picker.selectRow(row);
  }
  
  public static void setCell(CellValue cellValue, int index) {
    if (index < cells.size()) cells.setElementAt(new CellValue(cellValue), index);
  }
  
  public static CellValue getCell(int index) {
    return index < cells.size() ? new CellValue((CellValue)cells.elementAt(index)) : null;
  }
  
  public static void resetCells() {
    for (int i = 0; i < cells.size(); i++) { cells.setElementAt(new CellValue(0.0), i);
    }
  }
}

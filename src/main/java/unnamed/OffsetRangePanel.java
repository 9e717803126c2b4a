package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

class OffsetRangePanel extends JPanel {
   private ItemComboBox indexBox;
   private JTextField xField;
   private JTextField yField;
   final CursorTool owner;
   private static final String[] labels;

   static {
      final String[] decoded = new String[6];
      final int[] mask = {20, 3, 21, 25, 20, 39, 78};
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char pieceLength = '\u0005';
      int position = -1;
      int key = 10;
      boolean lastPart = false;
      // each piece is XOR-masked and followed by the length of the next piece
      while (true) {
         position++;
         if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
         final char[] chars = packed.substring(position, position + pieceLength).toCharArray();
         int index = 0;
         do {
            chars[index] = (char)(chars[index] ^ (key ^ mask[index % 7]));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         position += pieceLength;
         if (position < packedLength) {
            pieceLength = packed.charAt(position);
         } else if (!lastPart) {
            packed = "";
            packedLength = packed.length();
            pieceLength = '\u0005';
            position = -1;
            key = 21;
            lastPart = true;
         } else {
            break;
         }
      }
      labels = decoded;
   }

   public OffsetRangePanel(final CursorTool cursorTool) {
      this.owner = cursorTool;
      this.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), OffsetRangePanel.labels[4]));
      final GridBagLayout layout = new GridBagLayout();
      this.setLayout(layout);
      final GridBagConstraints constraints = new GridBagConstraints();
      constraints.insets = new Insets(1, 0, 1, 0);
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.EAST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 0;
      constraints.gridy = 0;
      this.indexBox = new ItemComboBox(CursorTool.getWindow(cursorTool).elements, 0);
      this.indexBox.setSelectedIndex(0);
      this.indexBox.addActionListener(new ClearPanelListener(this));
      layout.setConstraints(this.indexBox, constraints);
      this.add(this.indexBox);
      constraints.anchor = GridBagConstraints.EAST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.gridwidth = 1;
      constraints.weightx = 0.0;
      constraints.weighty = 0.0;
      constraints.gridx = 0;
      constraints.gridy = 1;
      final JLabel xLabel = new JLabel(OffsetRangePanel.labels[2]);
      layout.setConstraints(xLabel, constraints);
      this.add(xLabel);
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = 1;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 1;
      constraints.gridy = 1;
      this.xField = new JTextField();
      this.xField.setEditable(false);
      layout.setConstraints(this.xField, constraints);
      this.add(this.xField);
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.fill = GridBagConstraints.NONE;
      constraints.gridwidth = 1;
      constraints.weightx = 0.0;
      constraints.weighty = 0.0;
      constraints.gridx = 2;
      constraints.gridy = 1;
      final JLabel separatorLabel = new JLabel(OffsetRangePanel.labels[0]);
      layout.setConstraints(separatorLabel, constraints);
      this.add(separatorLabel);
      constraints.anchor = GridBagConstraints.EAST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.gridwidth = 1;
      constraints.weightx = 0.0;
      constraints.weighty = 0.0;
      constraints.gridx = 3;
      constraints.gridy = 1;
      final JLabel yLabel = new JLabel(OffsetRangePanel.labels[1]);
      layout.setConstraints(yLabel, constraints);
      this.add(yLabel);
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = 1;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 4;
      constraints.gridy = 1;
      this.yField = new JTextField();
      this.yField.setEditable(false);
      layout.setConstraints(this.yField, constraints);
      this.add(this.yField);
   }

   public void applyRange(final Rectangle rectangle) {
      final double startX = CursorTool.getCanvas(this.owner).toValueX(rectangle.x);
      final double endX = CursorTool.getCanvas(this.owner).toValueX(rectangle.x + rectangle.width);
      final int index = (int)this.indexBox.getSelectedItem();
      final String expression = CursorTool.getWindow(this.owner).elements[index].graph.expression;
      final StringBuffer sb = new StringBuffer();
      sb.append("zero(");
      sb.append(DrawableElement.escapeQuotes(expression));
      sb.append(";");
      sb.append(startX);
      sb.append(";");
      sb.append(endX);
      sb.append(")");
      CursorTool.setCursorShown(this.owner, false);
      this.xField.setText(null);
      this.yField.setText(null);
      GraphSeries.parse(sb.toString(), "", CursorTool.getWindow(this.owner).elements[index].graph.useDegrees, false).evaluate(CursorTool.getWindow(this.owner), new ZeroYPlotHandler(this, index));
   }

   static JTextField getXField(final OffsetRangePanel panel) {
      return panel.xField;
   }

   static JTextField getYField(final OffsetRangePanel panel) {
      return panel.yField;
   }

   static CursorTool getOwner(final OffsetRangePanel panel) {
      return panel.owner;
   }
}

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

class SingleRangePanel extends JPanel {
   private ItemComboBox indexBox;
   private JTextField xField;
   private JTextField yField;
   final EllipseEditor owner;
   private static final String[] labels;

   static {
      final String[] decoded = new String[8];
      final int[] mask = {21, 66, 48, 42, 15, 115, 5};
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char pieceLength = '\u0002';
      int position = -1;
      int key = 58;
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
            pieceLength = '\b';
            position = -1;
            key = 108;
            lastPart = true;
         } else {
            break;
         }
      }
      labels = decoded;
   }

   public SingleRangePanel(final EllipseEditor ellipseEditor) {
      this.owner = ellipseEditor;
      this.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), ellipseEditor.maximum ? SingleRangePanel.labels[1] : SingleRangePanel.labels[4]));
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
      this.indexBox = new ItemComboBox(ellipseEditor.window.elements, 0);
      this.indexBox.setSelectedIndex(0);
      this.indexBox.addActionListener(new ClearFieldsListener(this));
      layout.setConstraints(this.indexBox, constraints);
      this.add(this.indexBox);
      constraints.anchor = GridBagConstraints.EAST;

      constraints.fill = GridBagConstraints.NONE;

      constraints.gridwidth = 1;
      constraints.weightx = 0.0;

      constraints.weighty = 0.0;

      constraints.gridx = 0;
      constraints.gridy = 1;
      final JLabel xLabel = new JLabel(SingleRangePanel.labels[0]);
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
      final JLabel separatorLabel = new JLabel(SingleRangePanel.labels[2]);
      layout.setConstraints(separatorLabel, constraints);
      this.add(separatorLabel);
      constraints.anchor = GridBagConstraints.EAST;

      constraints.fill = GridBagConstraints.NONE;

      constraints.gridwidth = 1;
      constraints.weightx = 0.0;

      constraints.weighty = 0.0;

      constraints.gridx = 3;
      constraints.gridy = 1;
      final JLabel yLabel = new JLabel(SingleRangePanel.labels[7]);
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
      final double startX = this.owner.canvas.toValueX(rectangle.x);
      final double endX = this.owner.canvas.toValueX(rectangle.x + rectangle.width);
      final int index = (int)this.indexBox.getSelectedItem();
      final String expression = this.owner.window.elements[index].graph.expression;
      final StringBuffer sb = new StringBuffer();
      sb.append(this.owner.maximum ? "fmax(" : "fmin(");
      sb.append(DrawableElement.escapeQuotes(expression));
      sb.append(";");
      sb.append(startX);
      sb.append(";");
      sb.append(endX);
      sb.append(")");
      this.owner.crossVisible = false;
      this.xField.setText(null);
      this.yField.setText(null);
      GraphSeries.parse(sb.toString(), "", this.owner.window.elements[index].graph.useDegrees, false).evaluate(this.owner.window, new ScaledPlotHandler(this, index));
   }

   static JTextField getXField(final SingleRangePanel panel) {
      return panel.xField;
   }

   static JTextField getYField(final SingleRangePanel panel) {
      return panel.yField;
   }

   static EllipseEditor getOwner(final SingleRangePanel panel) {
      return panel.owner;
   }
}

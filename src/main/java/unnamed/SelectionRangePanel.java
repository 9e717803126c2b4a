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

class SelectionRangePanel extends JPanel {
   private ItemComboBox firstBox;
   private ItemComboBox secondBox;
   private JTextField xField;
   private JTextField yField;
   final PlotHelper owner;
   private static final String[] labels;

   static {
      final String[] decoded = new String[6];
      final int[] mask = {84, 124, 55, 69, 44, 12, 48};
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char pieceLength = '\r';
      int position = -1;
      int key = 95;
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
            key = 86;
            lastPart = true;
         } else {
            break;
         }
      }
      labels = decoded;
   }

   public SelectionRangePanel(final PlotHelper plotHelper) {
      this.owner = plotHelper;
      this.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), labels[0]));
      final GridBagLayout layout = new GridBagLayout();
      this.setLayout(layout);
      final GridBagConstraints constraints = new GridBagConstraints();
      final BaseAppException[] flags = InfoTooltip.getFlags();
      constraints.insets = new Insets(1, 0, 1, 0);
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.EAST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 0;
      constraints.gridy = 0;
      this.firstBox = new ItemComboBox(plotHelper.window.elements, 0);
      this.firstBox.setSelectedIndex(0);
      this.firstBox.addActionListener(new ClearInputListener(this));
      layout.setConstraints(this.firstBox, constraints);
      this.add(this.firstBox);
      constraints.anchor = GridBagConstraints.EAST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 0;
      constraints.gridy = 1;
      this.secondBox = new ItemComboBox(plotHelper.window.elements, 0);
      this.secondBox.setSelectedIndex(1);
      this.secondBox.addActionListener(new ClearInputListener(this));
      layout.setConstraints(this.secondBox, constraints);
      this.add(this.secondBox);
      constraints.anchor = GridBagConstraints.EAST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.gridwidth = 1;
      constraints.weightx = 0.0;
      constraints.weighty = 0.0;
      constraints.gridx = 0;
      constraints.gridy = 2;
      final JLabel xLabel = new JLabel(labels[5]);
      layout.setConstraints(xLabel, constraints);
      this.add(xLabel);
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = 1;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 1;
      constraints.gridy = 2;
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
      constraints.gridy = 2;
      final JLabel separatorLabel = new JLabel(labels[4]);
      layout.setConstraints(separatorLabel, constraints);
      this.add(separatorLabel);
      constraints.anchor = GridBagConstraints.EAST;
      constraints.fill = GridBagConstraints.NONE;
      constraints.gridwidth = 1;
      constraints.weightx = 0.0;
      constraints.weighty = 0.0;
      constraints.gridx = 3;
      constraints.gridy = 2;
      final JLabel yLabel = new JLabel(labels[1]);
      layout.setConstraints(yLabel, constraints);
      this.add(yLabel);
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth = 1;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 4;
      constraints.gridy = 2;
      this.yField = new JTextField();
      this.yField.setEditable(false);
      layout.setConstraints(this.yField, constraints);
      this.add(this.yField);
      if (BaseAppException.isFlagClear()) {
         InfoTooltip.setFlags(new BaseAppException[1]);
      }
   }

   public void applyRange(final Rectangle rectangle) {
      final double startX = this.owner.canvas.toValueX(rectangle.x);
      final double endX = this.owner.canvas.toValueX(rectangle.x + rectangle.width);
      final int firstIndex = (int)this.firstBox.getSelectedItem();
      final String firstExpression = this.owner.window.elements[firstIndex].graph.expression;
      final int secondIndex = (int)this.secondBox.getSelectedItem();
      final String secondExpression = this.owner.window.elements[secondIndex].graph.expression;
      final StringBuffer sb = new StringBuffer();
      sb.append("intersect(");
      sb.append(DrawableElement.escapeQuotes(firstExpression));
      sb.append(";");
      sb.append(DrawableElement.escapeQuotes(secondExpression));
      sb.append(";");
      sb.append(startX);
      sb.append(";");
      sb.append(endX);
      sb.append(")");
      this.owner.crossVisible = false;
      this.xField.setText(null);
      this.yField.setText(null);
      GraphSeries.parse(sb.toString(), "", this.owner.window.elements[firstIndex].graph.useDegrees, false).evaluate(this.owner.window, new PointPlotHandler(this, firstIndex));
   }

   static JTextField getXField(final SelectionRangePanel panel) {
      return panel.xField;
   }

   static JTextField getYField(final SelectionRangePanel panel) {
      return panel.yField;
   }

   static PlotHelper getOwner(final SelectionRangePanel panel) {
      return panel.owner;
   }
}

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
   private ItemComboBox startBox;
   private ItemComboBox endBox;
   private JTextField startField;
   private JTextField endField;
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
      this.setBorder(new TitledBorder(new EtchedBorder(1), labels[0]));
      final GridBagLayout layout = new GridBagLayout();
      this.setLayout(layout);
      final GridBagConstraints constraints = new GridBagConstraints();
      final BaseAppException[] flags = InfoTooltip.getFlags();
      constraints.insets = new Insets(1, 0, 1, 0);
      constraints.gridheight = 1;
      constraints.anchor = 13;
      constraints.fill = 2;
      constraints.gridwidth = 0;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 0;
      constraints.gridy = 0;
      this.startBox = new ItemComboBox(plotHelper.workspace.elements, 0);
      this.startBox.setSelectedIndex(0);
      this.startBox.addActionListener(new ClearInputListener(this));
      layout.setConstraints(this.startBox, constraints);
      this.add(this.startBox);
      constraints.anchor = 13;
      constraints.fill = 2;
      constraints.gridwidth = 0;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 0;
      constraints.gridy = 1;
      this.endBox = new ItemComboBox(plotHelper.workspace.elements, 0);
      this.endBox.setSelectedIndex(1);
      this.endBox.addActionListener(new ClearInputListener(this));
      layout.setConstraints(this.endBox, constraints);
      this.add(this.endBox);
      constraints.anchor = 13;
      constraints.fill = 0;
      constraints.gridwidth = 1;
      constraints.weightx = 0.0;
      constraints.weighty = 0.0;
      constraints.gridx = 0;
      constraints.gridy = 2;
      final JLabel label = new JLabel(labels[5]);
      layout.setConstraints(label, constraints);
      this.add(label);
      constraints.anchor = 18;
      constraints.fill = 2;
      constraints.gridwidth = 1;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 1;
      constraints.gridy = 2;
      this.startField = new JTextField();
      this.startField.setEditable(false);
      layout.setConstraints(this.startField, constraints);
      this.add(this.startField);
      constraints.anchor = 10;
      constraints.fill = 0;
      constraints.gridwidth = 1;
      constraints.weightx = 0.0;
      constraints.weighty = 0.0;
      constraints.gridx = 2;
      constraints.gridy = 2;
      final JLabel label2 = new JLabel(labels[4]);
      layout.setConstraints(label2, constraints);
      this.add(label2);
      constraints.anchor = 13;
      constraints.fill = 0;
      constraints.gridwidth = 1;
      constraints.weightx = 0.0;
      constraints.weighty = 0.0;
      constraints.gridx = 3;
      constraints.gridy = 2;
      final JLabel label3 = new JLabel(labels[1]);
      layout.setConstraints(label3, constraints);
      this.add(label3);
      constraints.anchor = 18;
      constraints.fill = 2;
      constraints.gridwidth = 1;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 4;
      constraints.gridy = 2;
      this.endField = new JTextField();
      this.endField.setEditable(false);
      layout.setConstraints(this.endField, constraints);
      this.add(this.endField);
      if (BaseAppException.isFlagClear()) {
         InfoTooltip.setFlags(new BaseAppException[1]);
      }
   }

   public void applyRange(final Rectangle rectangle) {
      final double a = this.owner.viewport.toValueX(rectangle.x);
      final double a2 = this.owner.viewport.toValueX(rectangle.x + rectangle.width);
      final int intValue = (int)this.startBox.getSelectedItem();
      final String g = this.owner.workspace.elements[intValue].layout.expression;
      final int intValue2 = (int)this.endBox.getSelectedItem();
      final String g2 = this.owner.workspace.elements[intValue2].layout.expression;
      final StringBuffer sb = new StringBuffer();
      sb.append("intersect(");
      sb.append(DrawableElement.escapeQuotes(g));
      sb.append(";");
      sb.append(DrawableElement.escapeQuotes(g2));
      sb.append(";");
      sb.append(a);
      sb.append(";");
      sb.append(a2);
      sb.append(")");
      this.owner.crossVisible = false;
      this.startField.setText(null);
      this.endField.setText(null);
      GraphSeries.parse(sb.toString(), "", this.owner.workspace.elements[intValue].layout.enabled, false).evaluate(this.owner.workspace, new PointPlotHandler(this, intValue));
   }

   static JTextField getStartField(final SelectionRangePanel panel) {
      return panel.startField;
   }

   static JTextField getEndField(final SelectionRangePanel panel) {
      return panel.endField;
   }

   static PlotHelper getOwner(final SelectionRangePanel panel) {
      return panel.owner;
   }
}

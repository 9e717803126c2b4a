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
   private JTextField startField;
   private JTextField endField;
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
      this.setBorder(new TitledBorder(new EtchedBorder(1), ellipseEditor.enabled ? SingleRangePanel.labels[1] : SingleRangePanel.labels[4]));
      final GridBagLayout layout = new GridBagLayout();
      this.setLayout(layout);
      final GridBagConstraints constraints = new GridBagConstraints();
      constraints.insets = new Insets(1, 0, 1, 0);
      constraints.gridheight = 1;
      constraints.anchor = 13;
      constraints.fill = 2;
      constraints.gridwidth = 0;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.gridx = 0;
      constraints.gridy = 0;
      this.indexBox = new ItemComboBox(ellipseEditor.workspace.elements, 0);
      this.indexBox.setSelectedIndex(0);
      this.indexBox.addActionListener(new ClearFieldsListener(this));
      layout.setConstraints(this.indexBox, constraints);
      this.add(this.indexBox);
      constraints.anchor = 13;

      constraints.fill = 0;

      constraints.gridwidth = 1;
      constraints.weightx = 0.0;

      constraints.weighty = 0.0;

      constraints.gridx = 0;
      constraints.gridy = 1;
      final JLabel label = new JLabel(SingleRangePanel.labels[0]);
      layout.setConstraints(label, constraints);
      this.add(label);
      constraints.anchor = 18;

      constraints.fill = 2;

      constraints.gridwidth = 1;
      constraints.weightx = 1.0;

      constraints.weighty = 0.0;

      constraints.gridx = 1;
      constraints.gridy = 1;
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
      constraints.gridy = 1;
      final JLabel label2 = new JLabel(SingleRangePanel.labels[2]);
      layout.setConstraints(label2, constraints);
      this.add(label2);
      constraints.anchor = 13;

      constraints.fill = 0;

      constraints.gridwidth = 1;
      constraints.weightx = 0.0;

      constraints.weighty = 0.0;

      constraints.gridx = 3;
      constraints.gridy = 1;
      final JLabel label3 = new JLabel(SingleRangePanel.labels[7]);
      layout.setConstraints(label3, constraints);
      this.add(label3);
      constraints.anchor = 18;

      constraints.fill = 2;

      constraints.gridwidth = 1;
      constraints.weightx = 1.0;

      constraints.weighty = 0.0;

      constraints.gridx = 4;
      constraints.gridy = 1;
      this.endField = new JTextField();
      this.endField.setEditable(false);
      layout.setConstraints(this.endField, constraints);
      this.add(this.endField);
   }

   public void applyRange(final Rectangle rectangle) {
      final double a = this.owner.viewport.toValueX(rectangle.x);
      final double a2 = this.owner.viewport.toValueX(rectangle.x + rectangle.width);
      final int intValue = (int)this.indexBox.getSelectedItem();
      final String g = this.owner.workspace.elements[intValue].layout.expression;
      final StringBuffer sb = new StringBuffer();
      sb.append(this.owner.enabled ? "fmax(" : "fmin(");
      sb.append(DrawableElement.escapeQuotes(g));
      sb.append(";");
      sb.append(a);
      sb.append(";");
      sb.append(a2);
      sb.append(")");
      this.owner.crossVisible = false;
      this.startField.setText(null);
      this.endField.setText(null);
      GraphSeries.parse(sb.toString(), "", this.owner.workspace.elements[intValue].layout.enabled, false).evaluate(this.owner.workspace, new ScaledPlotHandler(this, intValue));
   }

   static JTextField getStartField(final SingleRangePanel panel) {
      return panel.startField;
   }

   static JTextField getEndField(final SingleRangePanel panel) {
      return panel.endField;
   }

   static EllipseEditor getOwner(final SingleRangePanel panel) {
      return panel.owner;
   }
}

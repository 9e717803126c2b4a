package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class ValueTablePanel extends JPanel {

    private AbstractDataTableModel selected = null;
    private JTable table;
    private JScrollPane scrollPane;
    private JTextField firstField;
    private JTextField secondField;
    private AbstractDataTableModel[] models;
    private int selectedIndex;
    private DrawableElement[] rows;

    private static final String[] labels;

    static {
        // Decodes the stored texts: two packed parts, each entry prefixed by its length,
        // every character XORed with the part's seed and a rotating key
        final String[] decoded = new String[13];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u0012';
        int index = -1;
        int seed = 73;
        boolean lastPart = false;
        while (true) {
            if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
            index++;
            final char[] chars = packed.substring(index, index + partLength).toCharArray();
            int pos = 0;
            do {
                final int key;
                switch (pos % 7) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 58;
                    break;
                case 4:
                    key = 114;
                    break;
                case 5:
                    key = 25;
                    break;
                default:
                    key = 12;
                    break;
                }
                chars[pos] = (char) (chars[pos] ^ (seed ^ key));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            index += partLength;
            if (index < packedLength) {
                partLength = packed.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            partLength = '\u0012';
            index = -1;
            seed = 46;
            lastPart = true;
        }
        labels = decoded;
    }

    public ValueTablePanel(final GraphSeries graphSeries) {
        this.selectedIndex = -1;
        this.models = new AbstractDataTableModel[3];
        switch (graphSeries.mode) {
        case 0: {
            this.rows = new DrawableElement[] { new LineTrace(graphSeries) };
            break;
        }
        case 1: {
            this.rows = new DrawableElement[] { new TraceRenderer(graphSeries) };
            break;
        }
        case 2: {
            this.rows = new DrawableElement[] { new ScatterTrace(graphSeries) };
            break;
        }
        default: {
            return;
        }
        }
        this.rows = DrawableElement.filterVisible(this.rows);
        this.initUi();
    }

    public ValueTablePanel(final DrawableElement[] rows) {
        this.selectedIndex = -1;
        this.models = new AbstractDataTableModel[3];
        this.rows = rows;
        this.rows = DrawableElement.filterVisible(this.rows);
        this.initUi();
    }

    public ValueTablePanel() {
        this.selectedIndex = -1;
        this.models = new AbstractDataTableModel[3];
        this.rows = new DrawableElement[RecordTable.countFlagged()];
        for (int n = 0, n2 = 0; n < RecordTable.recordCount(); ++n) {
            final GraphSeries record = RecordTable.recordAt(n);
            if (!record.visible) {
                continue;
            }
            switch (record.mode) {
            case 0: {
                this.rows[n2++] = new LineTrace(record);
                break;
            }
            case 1: {
                this.rows[n2++] = new TraceRenderer(record);
                break;
            }
            case 2: {
                this.rows[n2++] = new ScatterTrace(record);
                break;
            }
            }
        }
        this.rows = DrawableElement.filterVisible(this.rows);
        this.initUi();
    }

    public void refreshLater() {
        SwingUtilities.invokeLater(new ViewRefresher(this));
    }

    public void initUi() {
        this.setLayout(new BorderLayout());
        this.models[0] = new GridTableModel(this.rows);
        this.models[1] = new WaveformTableModel(this.rows);
        this.models[2] = new PairedSeriesTableModel(this.rows);
        this.buildTablePanel();
        this.buildOptionsRow();
        final JButton button = new JButton(ValueTablePanel.labels[6]);
        button.addActionListener(new ResetListener(this));
        final JPanel panel = new JPanel(new FlowLayout(0));
        panel.add(button);
        this.add(panel, BorderLayout.SOUTH);
        SwingUtilities.invokeLater(new FocusRequester(this, button));
        if (selected != null) {
            if (DrawableElement.defaultLabel != null) {
                this.setStartValue(DrawableElement.defaultLabel);
            }
            else if (DrawableElement.defaultWidth != null) {
                selected.start = DrawableElement.defaultWidth;
            }
            else {
                if (rows[0].layout.mode != 0) {
                    this.setStartValue(rows[0].layout.endText);
                }
            }
            this.setStepValue(rows[0].layout.stepText);
        }
        this.refreshLater();
    }
    
    public void buildOptionsRow() {
        final GridBagLayout gridBagLayout = new GridBagLayout();
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(1, 0, 1, 0);
        gridBagConstraints.gridheight = 1;
        final JPanel panel = new JPanel();
        panel.setLayout(gridBagLayout);
        panel.setBorder(new EmptyBorder(4, 4, 0, 4));
        gridBagConstraints.anchor = 18;
        gridBagConstraints.fill = 2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        final JLabel label = new JLabel(ValueTablePanel.labels[3]);
        label.setFont(this.getFont().deriveFont(1, 16.0f));
        gridBagLayout.setConstraints(label, gridBagConstraints);
        panel.add(label);
        gridBagConstraints.anchor = 14;
        gridBagConstraints.fill = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        final Vector vector = new Vector();
        int n = DrawableElement.countMatching(this.rows, 0);
        if (n > 0) {
            vector.addElement(new StringBuilder(ValueTablePanel.labels[5])); // distinct items even when the names are blank
        }
        n = DrawableElement.countMatching(this.rows, 1);
        if (n > 0) {
            vector.addElement(new StringBuilder(ValueTablePanel.labels[4]));
        }
        n = DrawableElement.countMatching(this.rows, 2);
        if (n > 0) {
            vector.addElement(new StringBuilder(ValueTablePanel.labels[8]));
        }
        if (vector.size() > 0) {
            final JComboBox<String> comboBox = new JComboBox<String>(vector);
            comboBox.addActionListener(new ModeComboListener(this));
            comboBox.setSelectedIndex(0);
            gridBagLayout.setConstraints(comboBox, gridBagConstraints);
            panel.add(comboBox);
        }
        this.add(panel, BorderLayout.NORTH);
    }
    
    public void buildTablePanel() {
        final GridBagLayout gridBagLayout = new GridBagLayout();
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(1, 0, 1, 0);
        gridBagConstraints.gridheight = 1;
        final JPanel panel = new JPanel();
        panel.setLayout(gridBagLayout);
        panel.setBorder(new EmptyBorder(4, 4, 0, 4));
        gridBagConstraints.anchor = 12;
        gridBagConstraints.fill = 1;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 1.0f;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        this.selected = ((this.selectedIndex == -1) ? null : this.models[this.selectedIndex]);
        this.table = new JTable(this.selected);
        this.table.setAutoResizeMode(0);
        this.table.setGridColor(this.getBackground());
        this.table.setSelectionMode(0);
        this.table.setCellSelectionEnabled(true);
        this.scrollPane = new JScrollPane(this.table, 22, 32);
        this.scrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, new SpinnerArrowButton(this, 1));
        this.scrollPane.setCorner(JScrollPane.LOWER_RIGHT_CORNER, new SpinnerArrowButton(this, 5));
        this.scrollPane.setBorder(new EtchedBorder(1));
        gridBagLayout.setConstraints(this.scrollPane, gridBagConstraints);
        panel.add(this.scrollPane);
        gridBagConstraints.insets = new Insets(4, 0, 1, 0);
        gridBagConstraints.anchor = 13;
        gridBagConstraints.fill = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        final JLabel label = new JLabel(ValueTablePanel.labels[2]);
        gridBagLayout.setConstraints(label, gridBagConstraints);
        panel.add(label);
        gridBagConstraints.anchor = 18;
        gridBagConstraints.fill = 2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        this.firstField = new JTextField();
        this.firstField.addKeyListener(new FieldKeyListener(this));
        if (this.selected != null) {
            this.firstField.setText(new CellValue(this.selected.start).toString());
        }
        this.firstField.addFocusListener(new FieldFocusHandler(this));
        gridBagLayout.setConstraints(this.firstField, gridBagConstraints);
        panel.add(this.firstField);
        gridBagConstraints.anchor = 10;
        gridBagConstraints.fill = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        final JLabel label2 = new JLabel(ValueTablePanel.labels[9]);
        gridBagLayout.setConstraints(label2, gridBagConstraints);
        panel.add(label2);
        gridBagConstraints.anchor = 13;
        gridBagConstraints.fill = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        final JLabel label3 = new JLabel(ValueTablePanel.labels[12]);
        gridBagLayout.setConstraints(label3, gridBagConstraints);
        panel.add(label3);
        gridBagConstraints.anchor = 18;
        gridBagConstraints.fill = 2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        this.secondField = new JTextField();
        this.secondField.addKeyListener(new FieldKeyListener(this));
        this.secondField.addFocusListener(new FieldFocusHandler(this));
        if (this.selected != null) {
            this.secondField.setText(new CellValue(this.selected.step).toString());
        }
        gridBagLayout.setConstraints(this.secondField, gridBagConstraints);
        panel.add(this.secondField);
        this.add(panel, BorderLayout.CENTER);
        if (BaseAppException.isFlagClear()) {
            DrawableElement.setPendingErrors(new BaseAppException[4]);
        }
    }

    public void updateFieldTexts() {
        if (this.selected != null) {
            this.firstField.setText(NumberFormatter.formatNumber(this.selected.base, 0, -1, -1, this.firstField.getFontMetrics(this.firstField.getFont()), this.firstField.getWidth() - this.firstField.getInsets().left - this.firstField.getInsets().right));
            this.secondField.setText(NumberFormatter.formatNumber(this.selected.step, 0, -1, -1, this.secondField.getFontMetrics(this.secondField.getFont()), this.secondField.getWidth() - this.secondField.getInsets().left - this.secondField.getInsets().right));
        }
    }

    public void setStartValue(final String s) {
        final Double evaluate = GraphSeries.evaluate(s, "", FlaggedOptions.DEFAULT.useDegrees);
        if (evaluate != null) {
            if (this.selected != null) {
                this.selected.base = (this.selected.start = evaluate);
                this.selected.offset = 0;
            }
            this.repaint();
        }
        else this.refuseValue();
    }

    public void setStepValue(final String s) {
        final Double evaluate = GraphSeries.evaluate(s, "", FlaggedOptions.DEFAULT.useDegrees);
        if (evaluate != null) {
            if (this.selected != null) {
                final AbstractDataTableModel selected = this.selected;
                final AbstractDataTableModel selected2 = this.selected;
                final double n = this.selected.offset * this.selected.step;
                selected2.start += n;
                selected.base = selected2.start;
                this.selected.offset = 0;
                this.selected.step = evaluate;
            }
            this.repaint();
        }
        else this.refuseValue();
    }

    /** Shows why a typed start or step was refused and puts the current values back. */
    private void refuseValue() {
        JOptionPane.showMessageDialog(this, GraphSeries.errorMessage);
        this.updateFieldTexts();
    }

    public void applyCellRenderers() {
        final WrappedTextCellRenderer wrappedTextCellRenderer = new WrappedTextCellRenderer(this);
        for (int n = 0; n < this.table.getColumnCount(); ++n) {
            this.table.getColumnModel().getColumn(n).setCellRenderer(wrappedTextCellRenderer);
        }
    }

    static AbstractDataTableModel getSelected(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.selected;
    }
    
    static JTextField getFirstField(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.firstField;
    }
    
    static JTextField getSecondField(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.secondField;
    }
    
    static void setSelectedIndex(final ValueTablePanel valueTablePanel, final int selectedIndex) {
        valueTablePanel.selectedIndex = selectedIndex;
    }
    
    static AbstractDataTableModel[] getModels(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.models;
    }
    
    static int getSelectedIndex(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.selectedIndex;
    }
    
    static void setSelected(final ValueTablePanel valueTablePanel, final AbstractDataTableModel selected) {
        valueTablePanel.selected = selected;
    }
    
    static JTable getTable(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.table;
    }
    
    static JScrollPane getScrollPane(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.scrollPane;
    }
}

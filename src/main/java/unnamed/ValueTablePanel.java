/*
 * Builds a panel that lists sampled values of one or more graph series in a table, with start and
 * step fields controlling the sampled range. Each constructor collects DrawableElements from one
 * series, an explicit array or every visible record in RecordTable, and passes them through
 * filterReadable. It then calls initUi, which creates three table models over those elements, the
 * table area, an options row with a mode combo box, and a reset button. selectedIndex and selected
 * hold the active model, and the listener classes reach them through the static accessors. Typed
 * start and step text goes through setStartValue and setStepValue, which evaluate it and rewrite
 * the selected model's start, base, offset and step.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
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
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class ValueTablePanel extends JPanel {

    /**
     * Null while no model is chosen; buildTablePanel derives it from selectedIndex, where -1 means
     * none.
     */
    private AbstractDataTableModel selected = null;
    private JTable table;
    private JScrollPane scrollPane;
    private JTextField startField;
    private JTextField stepField;
    /**
     * Indexed in the order initUi fills it: 0 grid, 1 waveform, 2 paired series.
     */
    private AbstractDataTableModel[] models;
    private int selectedIndex;
    private DrawableElement[] elements;

    /**
     * Filled by the static decoder below with 13 entries; the UI builders index into it directly.
     */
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
            // With no packed text, every label becomes an empty string and decoding stops at once.
            if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
            index++;
            // index starts at -1 and is bumped before each substring so it skips the one-character
            // length prefix of each entry; only the first entry's length comes from partLength set
            // up front.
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
                // The part's seed is combined with the rotating key, so the same character
                // position decodes differently in the two parts.
                chars[pos] = (char) (chars[pos] ^ (seed ^ key));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            // After this step index sits on the next entry's length character, e.g. a first entry
            // of length 18 taken from 0..17 leaves index at 18, whose character gives the next
            // length.
            index += partLength;
            if (index < packedLength) {
                partLength = packed.charAt(index);
                continue;
            }
            // When the first part runs out, a second part with seed 46 is loaded; lastPart ensures
            // decoding stops after that second part.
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
        // Modes 0, 1 and 2 select LineTrace, TraceRenderer and ScatterTrace; any other mode
        // returns before initUi, leaving elements null and the panel empty.
        switch (graphSeries.mode) {
        case 0: {
            this.elements = new DrawableElement[] { new LineTrace(graphSeries) };
            break;
        }
        case 1: {
            this.elements = new DrawableElement[] { new TraceRenderer(graphSeries) };
            break;
        }
        case 2: {
            this.elements = new DrawableElement[] { new ScatterTrace(graphSeries) };
            break;
        }
        default: {
            return;
        }
        }
        this.elements = DrawableElement.filterReadable(this.elements);
        this.initUi();
    }

    public ValueTablePanel(final DrawableElement[] elements) {
        this.selectedIndex = -1;
        this.models = new AbstractDataTableModel[3];
        this.elements = elements;
        this.elements = DrawableElement.filterReadable(this.elements);
        this.initUi();
    }

    public ValueTablePanel() {
        this.selectedIndex = -1;
        this.models = new AbstractDataTableModel[3];
        // Sized by the visible count, but count advances only for modes 0 to 2, so a visible
        // record with another mode leaves a trailing null slot.
        this.elements = new DrawableElement[RecordTable.countVisible()];
        for (int i = 0, count = 0; i < RecordTable.recordCount(); ++i) {
            final GraphSeries record = RecordTable.recordAt(i);
            if (!record.visible) {
                continue;
            }
            switch (record.mode) {
            case 0: {
                this.elements[count++] = new LineTrace(record);
                break;
            }
            case 1: {
                this.elements[count++] = new TraceRenderer(record);
                break;
            }
            case 2: {
                this.elements[count++] = new ScatterTrace(record);
                break;
            }
            }
        }
        this.elements = DrawableElement.filterReadable(this.elements);
        this.initUi();
    }

    public void refreshLater() {
        // Queues a ViewRefresher on the Swing event thread instead of refreshing immediately.
        SwingUtilities.invokeLater(new ViewRefresher(this));
    }

    public void initUi() {
        this.setLayout(new BorderLayout());
        // All three models are built over the same filtered elements array.
        this.models[0] = new GridTableModel(this.elements);
        this.models[1] = new WaveformTableModel(this.elements);
        this.models[2] = new PairedSeriesTableModel(this.elements);
        // The table area is built before the options row, and selected is set inside
        // buildTablePanel.
        this.buildTablePanel();
        this.buildOptionsRow();
        final JButton resetButton = new JButton(ValueTablePanel.labels[6]);
        resetButton.addActionListener(new ResetListener(this));
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.add(resetButton);
        this.add(buttonPanel, BorderLayout.SOUTH);
        // The focus request is queued so it runs after the current event has finished assembling
        // the panel.
        SwingUtilities.invokeLater(new FocusRequester(this, resetButton));
        // Start and step are seeded only when a model is selected. Stored parameter text wins over
        // a stored numeric parameter. The first element's lowerText is used only when neither
        // exists and that element's mode is not 0.
        if (selected != null) {
            if (DrawableElement.lastParameterText != null) {
                this.setStartValue(DrawableElement.lastParameterText);
            }
            else if (DrawableElement.lastParameter != null) {
                // Assigns start directly without evaluation; base and offset keep their values.
                selected.start = DrawableElement.lastParameter;
            }
            else {
                // Reads elements[0], so this branch relies on at least one element surviving
                // filterReadable.
                if (elements[0].graph.mode != 0) {
                    this.setStartValue(elements[0].graph.lowerText);
                }
            }
            this.setStepValue(elements[0].graph.stepText);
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
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        final JLabel titleLabel = new JLabel(ValueTablePanel.labels[3]);
        titleLabel.setFont(this.getFont().deriveFont(Font.BOLD, 16.0f));
        gridBagLayout.setConstraints(titleLabel, gridBagConstraints);
        panel.add(titleLabel);
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        final Vector choices = new Vector();
        // Combo entries appear only for element kinds that are present, so entry positions shift.
        // If only mode-2 elements exist, labels[8] is the sole item at index 0.
        int n = DrawableElement.countMatching(this.elements, 0);
        if (n > 0) {
            choices.addElement(new StringBuilder(ValueTablePanel.labels[5])); // distinct items even when the names are blank
        }
        n = DrawableElement.countMatching(this.elements, 1);
        if (n > 0) {
            choices.addElement(new StringBuilder(ValueTablePanel.labels[4]));
        }
        n = DrawableElement.countMatching(this.elements, 2);
        if (n > 0) {
            choices.addElement(new StringBuilder(ValueTablePanel.labels[8]));
        }
        if (choices.size() > 0) {
            final JComboBox<String> comboBox = new JComboBox<String>(choices);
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
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 1.0f;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // With selectedIndex -1 the table is given a null model, and JTable then falls back to an
        // empty default model.
        this.selected = ((this.selectedIndex == -1) ? null : this.models[this.selectedIndex]);
        this.table = new JTable(this.selected);
        // Auto-resize is off, so columns keep their own widths and the always-shown horizontal
        // scrollbar can scroll them.
        this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Painting the grid in the panel's background colour hides the cell grid lines.
        this.table.setGridColor(this.getBackground());
        this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.table.setCellSelectionEnabled(true);
        this.scrollPane = new JScrollPane(this.table, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        // Arrow buttons pointing north and south fill the two right-hand corners beside the
        // vertical scrollbar.
        this.scrollPane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, new SpinnerArrowButton(this, SwingConstants.NORTH));
        this.scrollPane.setCorner(JScrollPane.LOWER_RIGHT_CORNER, new SpinnerArrowButton(this, SwingConstants.SOUTH));
        this.scrollPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        gridBagLayout.setConstraints(this.scrollPane, gridBagConstraints);
        panel.add(this.scrollPane);
        gridBagConstraints.insets = new Insets(4, 0, 1, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        final JLabel startLabel = new JLabel(ValueTablePanel.labels[2]);
        gridBagLayout.setConstraints(startLabel, gridBagConstraints);
        panel.add(startLabel);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        this.startField = new JTextField();
        this.startField.addKeyListener(new FieldKeyListener(this));
        if (this.selected != null) {
            // The start field shows the model's start here, while updateFieldTexts later shows
            // base instead.
            this.startField.setText(new CellValue(this.selected.start).toString());
        }
        this.startField.addFocusListener(new FieldFocusHandler(this));
        gridBagLayout.setConstraints(this.startField, gridBagConstraints);
        panel.add(this.startField);
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        final JLabel middleLabel = new JLabel(ValueTablePanel.labels[9]);
        gridBagLayout.setConstraints(middleLabel, gridBagConstraints);
        panel.add(middleLabel);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 0.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        final JLabel stepLabel = new JLabel(ValueTablePanel.labels[12]);
        gridBagLayout.setConstraints(stepLabel, gridBagConstraints);
        panel.add(stepLabel);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.weightx = 1.0f;
        gridBagConstraints.weighty = 0.0f;
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        this.stepField = new JTextField();
        this.stepField.addKeyListener(new FieldKeyListener(this));
        this.stepField.addFocusListener(new FieldFocusHandler(this));
        if (this.selected != null) {
            this.stepField.setText(new CellValue(this.selected.step).toString());
        }
        gridBagLayout.setConstraints(this.stepField, gridBagConstraints);
        panel.add(this.stepField);
        this.add(panel, BorderLayout.CENTER);
        // When BaseAppException's flag is clear, DrawableElement's pending errors are replaced
        // with a fresh four-slot array.
        if (BaseAppException.isFlagClear()) {
            DrawableElement.setPendingErrors(new BaseAppException[4]);
        }
    }

    public void updateFieldTexts() {
        if (this.selected != null) {
            // The width handed to formatNumber is the field width minus its left and right insets,
            // so the text is sized to the visible area. Before layout getWidth returns 0.
            this.startField.setText(NumberFormatter.formatNumber(this.selected.base, 0, -1, -1, this.startField.getFontMetrics(this.startField.getFont()), this.startField.getWidth() - this.startField.getInsets().left - this.startField.getInsets().right));
            this.stepField.setText(NumberFormatter.formatNumber(this.selected.step, 0, -1, -1, this.stepField.getFontMetrics(this.stepField.getFont()), this.stepField.getWidth() - this.stepField.getInsets().left - this.stepField.getInsets().right));
        }
    }

    public void setStartValue(final String text) {
        // evaluate returns null when the text cannot be evaluated, and refuseValue then shows
        // GraphSeries.errorMessage.
        final Double value = GraphSeries.evaluate(text, "", FlaggedOptions.DEFAULT.useDegrees);
        if (value != null) {
            if (this.selected != null) {
                // Start and base both take the new value and offset returns to 0, so the view
                // restarts at the typed start.
                this.selected.base = (this.selected.start = value);
                this.selected.offset = 0;
            }
            // Repaints even when no model is selected, although nothing was stored then.
            this.repaint();
        }
        else this.refuseValue();
    }

    public void setStepValue(final String text) {
        final Double value = GraphSeries.evaluate(text, "", FlaggedOptions.DEFAULT.useDegrees);
        if (value != null) {
            if (this.selected != null) {
                // Folds the current offset into start before the step changes. With start 0,
                // offset 5 and step 0.5, start and base become 2.5 and offset 0, and then the new
                // step applies from 2.5.
                this.selected.start += this.selected.offset * this.selected.step;
                this.selected.base = this.selected.start;
                this.selected.offset = 0;
                this.selected.step = value;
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
        // One renderer instance is shared by every column. Only columns present at call time get
        // it, and columns added later keep their defaults.
        final WrappedTextCellRenderer wrappedTextCellRenderer = new WrappedTextCellRenderer(this);
        for (int n = 0; n < this.table.getColumnCount(); ++n) {
            this.table.getColumnModel().getColumn(n).setCellRenderer(wrappedTextCellRenderer);
        }
    }

    static AbstractDataTableModel getSelected(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.selected;
    }
    
    static JTextField getStartField(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.startField;
    }
    
    static JTextField getStepField(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.stepField;
    }
    
    /**
     * Changing the index alone leaves selected as it was; selected follows it only when
     * buildTablePanel runs again.
     */
    static void setSelectedIndex(final ValueTablePanel valueTablePanel, final int selectedIndex) {
        valueTablePanel.selectedIndex = selectedIndex;
    }
    
    static AbstractDataTableModel[] getModels(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.models;
    }
    
    static int getSelectedIndex(final ValueTablePanel valueTablePanel) {
        return valueTablePanel.selectedIndex;
    }
    
    /**
     * Sets the model that setStartValue, setStepValue and updateFieldTexts act on, independently
     * of selectedIndex.
     */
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

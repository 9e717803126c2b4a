package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class FormulaEditorPanel
        extends javax.swing.JPanel
        implements FocusListener, DocumentListener, ErrorListener {

    private static final Border selectedBorder = new LineBorder(Color.blue, 1);

    private static final Border emptyBorder = new EmptyBorder(1, 1, 1, 1);

    private boolean useRawValue = (strings[14].length() > 0 && System.getProperty(strings[14]).compareTo(strings[12]) >= 0
    );

    private BaseOptions settings;

    private Vector rows;

    private NamedItem currentEntry;

    private int currentRow;

    private String currentText;

    private CharClass parser;

    private EditTable table;

    private javax.swing.JButton applyButton;

    private java.awt.event.KeyAdapter keyListener;

    private javax.swing.JLabel titleLabel;

    private javax.swing.JTextArea helpArea;

    private javax.swing.JLabel hintLabel;

    private javax.swing.JComboBox lowerCombo;

    private javax.swing.JLabel suffixLabel;

    private javax.swing.JComboBox upperCombo;

    private javax.swing.JScrollPane tableScroll;

    private javax.swing.JScrollPane textScroll;

    public AutoCompleteTextArea textArea;

    public FormulaEditorPanel(BaseOptions settings, JButton applyButton) {
        this.settings = (BaseOptions)settings.clone();
        this.applyButton = applyButton;

        buildLayout();

        textScroll = new JScrollPane();
        textArea = new AutoCompleteTextArea((BaseOptions)this.settings.clone());
        textScroll.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        textArea.setColumns(20);
        textArea.setLineWrap(true);
        textArea.setRows(1);
        textArea.setTabSize(4);
        textArea.setWrapStyleWord(true);
        textArea.setBorder(null);
        textScroll.setViewportView(textArea);

        GridBagConstraints constraints = new
                GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 4;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weighty = 0.5;
        constraints.insets = new Insets(0, 4, 0, 4);
        add(textScroll, constraints);

        this.setSize(260, 350);

        textArea.getDocument().addDocumentListener(this);

        table = new EditTable(this, new ParameterTableModel(this));
        table.setCellSelectionEnabled(true);
        table.addFocusListener(this);
        table.setSelectionForeground(Color.black);
        table.setSelectionBackground(new Color(223, 223, 255));
        table.getColumnModel().getColumn(0).setCellRenderer(new NameCellRenderer(this));
        table.getColumnModel().getColumn(1).setCellEditor(new TextCellEditor(this, new JTextField(20)));
        table.getColumnModel().getColumn(1).setCellRenderer(new ColorCellRenderer(this));
        table.getColumnModel().getColumn(2).setCellEditor(new ButtonCellEditor(this));
        table.getColumnModel().getColumn(2).setCellRenderer(new TableCellButtonRenderer(this));
        table.getColumnModel().getColumn(2).setPreferredWidth(20);
        tableScroll.setViewportView(table);
        this.lowerCombo.setEditor(new NumberComboBoxEditor(this));
        this.upperCombo.setEditor(new NumberComboBoxEditor(this));
    }

    private boolean commitText() {
        String text = this.textArea.getText();
        if (text == null) {
            text = "";
        }
        CharClass textParser = new CharClass(this.settings);

        try {
            textParser.parse(text);
            return true;
        } catch (BaseAppException e) {
            JOptionPane.showMessageDialog(this.table, e.getMessage(),
                    strings[4], JOptionPane.INFORMATION_MESSAGE);
            int position = textParser.getErrorPosition();

            if (position < 0) {
                position = 0;
            }

            if (position > text.length()) {
                position = text.length();
            }

            this.textArea.setCaretPosition(position);
            this.textArea.requestFocus();
            return false;
        }
    }

    @Override
    public void focusGained(FocusEvent focusEvent) {
        this.applyButton.setEnabled(false);

        if (!focusEvent.isTemporary()) {
            this.commitText();
        }
    }

    @Override
    public void focusLost(FocusEvent focusEvent) {
        this.applyButton.setEnabled(true);
    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
        this.updateFromDocument(documentEvent);
    }

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
        this.updateFromDocument(documentEvent);
    }

    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
        this.updateFromDocument(documentEvent);
    }

    private void updateFromDocument(DocumentEvent event) {
        Document doc = event.getDocument();

        try {
            this.currentText = doc.getText(0, doc.getLength());
        } catch (BadLocationException e) {
            return;
        }

        CharClass textParser = new CharClass(this.settings);

        try {
            textParser.parse(this.currentText);
        } catch (BaseAppException e) {
            return;
        }

        this.rows = textParser.getEntries();
        NamedItem.removePlaceholders(this.rows);
        evaluateRows(this.rows);
        this.tableScroll.setViewportView(this.table);
    }

    private void evaluateRows(Vector newRows) {
        int index = 0;

        for (;;) {
            if (index >= newRows.size()) {
                return;
            }

            NamedItem entry = (NamedItem)newRows.get(index);

            if (!NamedItem.isPlaceholder(entry)) {
                NamedItem registered = EntryRegistry.find(entry.getName());

                if ((registered != null)
                        && (registered.getValue().getType() == 5)) {
                    // this kind of value is copied as text instead of being evaluated
                    entry.getValue().setText(registered.getValue().toString());
                } else {
                    double newValue;

                    // a missing entry or a failed evaluation counts as zero
                    if (registered == null) {
                        newValue = 0.0;
                    } else {
                        try {
                            newValue = registered.getValue().getValue();
                        } catch (Exception e) {
                            newValue = 0.0;
                        }
                    }

                    entry.getValue().setValue(newValue);
                }
            }

            index++;
        }
    }

    private void selectRow(int row) {
        Vector rowsCopy = new Vector(this.rows);
        this.currentRow = row;
        this.currentEntry = (NamedItem)rowsCopy.get(row);

        String parserText =
                new StringBuilder("solve(\"").append(currentText).append("\";").append(currentEntry.getName()).append(";").toString();

        double guess = 0.0;

        try {
            guess = this.currentEntry.getValue().getValue();
        } catch (BaseAppException e) {
        }

        if (!Double.isNaN(guess)) {
            parserText =
                    new StringBuilder(parserText).append(Double.toString(guess)).append(";").toString();
        }

        parserText =
                new StringBuilder(parserText).append(this.lowerCombo.getSelectedItem().toString()).append(";").toString();
        parserText =
                new StringBuilder(parserText).append(this.upperCombo.getSelectedItem().toString()).append(")").toString();
        this.parser = new CharClass(this.settings);

        try {
            this.parser.parse(parserText, rowsCopy);
        } catch (BaseAppException e) {
            JOptionPane.showMessageDialog(this.table, e.getMessage(),
                    strings[20], JOptionPane.INFORMATION_MESSAGE);
            int position = this.parser.getErrorPosition() - 7;

            if (position < 0) {
                position = 0;
            }

            if (position > this.textArea.getText().length()) {
                position = this.textArea.getText().length();
            }

            this.textArea.setCaretPosition(position);
            return;
        }

        this.parser.evaluate(this.table, this);
    }

    @Override
    public void onError(CellValue cellValue, Exception exception) {
        if (this.keyListener != null) {
            this.table.removeKeyListener(this.keyListener);
            this.keyListener = null;
        }
        if (exception == null) {
            try {
                double newValue = cellValue.getValue();

                this.currentEntry.getValue().setValue(newValue);
                EntryRegistry.add(this.currentEntry);
                table.repaint(this.table.getCellRect(this.currentRow, 1, true));
            } catch (BaseAppException e) {
                exception = e;
            }
        }

        if (exception != null) {
            JOptionPane.showMessageDialog(this.table, exception.getMessage(),
                                          strings[20],
                                          JOptionPane.INFORMATION_MESSAGE);

            int position = Math.max(0, Math.min(this.parser.getErrorPosition() - 7, this.textArea.getText().length()));

            this.textArea.setCaretPosition(position);
        }
    }

    private void buildLayout() {
        this.titleLabel = new javax.swing.JLabel();
        this.helpArea = new javax.swing.JTextArea();
        this.tableScroll = new javax.swing.JScrollPane();
        this.hintLabel = new javax.swing.JLabel();
        this.lowerCombo = new javax.swing.JComboBox();
        this.suffixLabel = new javax.swing.JLabel();
        this.upperCombo = new javax.swing.JComboBox();

        this.setLayout(new java.awt.GridBagLayout());

        this.setPreferredSize(new java.awt.Dimension(260, 350));
        this.titleLabel.setText(strings[6]);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(2, 4, 0, 0);
        this.add(this.titleLabel, gridBagConstraints1);

        this.helpArea.setBackground(this.getBackground());
        this.helpArea.setEditable(false);
        this.helpArea.setFont(new java.awt.Font(strings[9], java.awt.Font.PLAIN, 10));
        this.helpArea.setLineWrap(true);
        this.helpArea.setText(strings[19]);
        this.helpArea.setWrapStyleWord(true);
        this.helpArea.setBorder(null);
        this.helpArea.setRequestFocusEnabled(false);
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(2, 4, 2, 4);
        this.add(this.helpArea, gridBagConstraints2);

        this.tableScroll.setBackground(UIManager.getDefaults().getColor(strings[10]));
        this.tableScroll.setBorder(new javax.swing.border.EtchedBorder());
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 4;
        gridBagConstraints3.gridwidth = 4;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints3.weighty = 1.0;
        gridBagConstraints3.insets = new java.awt.Insets(0, 4, 0, 4);
        this.add(this.tableScroll, gridBagConstraints3);

        this.hintLabel.setText(strings[11]);
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 5;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints4.insets = new java.awt.Insets(2, 4, 0, 0);
        this.add(this.hintLabel, gridBagConstraints4);

        this.lowerCombo.setEditable(true);
        this.lowerCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{strings[13],
                                                                                   strings[7],
                                                                                   strings[17],
                                                                                   ""}));
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.insets = new java.awt.Insets(2, 0, 2, 0);
        this.add(this.lowerCombo, gridBagConstraints5);

        this.suffixLabel.setText(strings[8]);
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 5;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints6.insets = new java.awt.Insets(2, 8, 2, 0);
        this.add(this.suffixLabel, gridBagConstraints6);

        this.upperCombo.setEditable(true);
        this.upperCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{
                strings[5], strings[2], "", ""}));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 3;
        gridBagConstraints7.gridy = 5;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.insets = new java.awt.Insets(2, 0, 2, 4);
        this.add(this.upperCombo, gridBagConstraints7);
    }

    private static int[] accessToken;

    private static final String[] strings;

    static {
        String[] decoded = new String[21];
        int count = 0;

        int[] sync = new int[1];
        FormulaEditorPanel.setAccessToken(sync);
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0003';
        int key = 59;
        boolean lastPart = false;
        int position = -1;

        for (;;) {
            if (dataLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
            position++;
            char[] ca = data.substring(position, position + chunkLength).toCharArray();
            int i = 0;

            do {
                int mask;

                switch (i % 7) {
                case 0:
                    mask = 95;
                    break;
                case 1:
                    mask = 17;
                    break;
                case 2:
                    mask = 2;
                    break;
                case 3:
                    mask = 34;
                    break;
                case 4:
                    mask = 39;
                    break;
                case 5:
                    mask = 8;
                    break;
                default:
                    mask = 44;
                }

                ca[i] = (char)(ca[i] ^ (key ^ mask));
                i++;
            } while (i < ca.length);

            decoded[count++] = new String(ca).intern();

            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }

            if (lastPart) {
                break;
            }

            // the second block of entries uses another key
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\u00e1';
            position = -1;
            key = 45;
            lastPart = true;
        }

        strings = decoded;
    }

    public static void setAccessToken(int[] token) {
        FormulaEditorPanel.accessToken = token;
    }

    public static int[] getAccessToken() {
        return accessToken;
    }

    static boolean commitTextOf(FormulaEditorPanel panel) {
        return panel.commitText();
    }

    static Vector getRows(FormulaEditorPanel panel) {
        return panel.rows;
    }

    static EditTable getTable(FormulaEditorPanel panel) {
        return panel.table;
    }

    static Border getSelectedBorder() {
        return selectedBorder;
    }

    static Border getEmptyBorder() {
        return emptyBorder;
    }

    static void setCurrentRow(FormulaEditorPanel panel, int row) {
        panel.currentRow = row;
    }

    static BaseOptions getSettings(FormulaEditorPanel panel) {
        return panel.settings;
    }

    static void setParser(FormulaEditorPanel panel, CharClass parser) {
        panel.parser = parser;
    }

    static int getCurrentRow(FormulaEditorPanel panel) {
        return panel.currentRow;
    }

    static void setCurrentEntry(FormulaEditorPanel panel, NamedItem entry) {
        panel.currentEntry = entry;
    }

    static CharClass getParser(FormulaEditorPanel panel) {
        return panel.parser;
    }

    static void evaluateRowsOf(FormulaEditorPanel panel, Vector rows) {
        panel.evaluateRows(rows);
    }

    static javax.swing.JButton getApplyButton(FormulaEditorPanel panel) {
        return panel.applyButton;
    }

    static NamedItem getCurrentEntry(FormulaEditorPanel panel) {
        return panel.currentEntry;
    }

    static boolean usesRawValue(FormulaEditorPanel panel) {
        return panel.useRawValue;
    }

    static void selectRowOf(FormulaEditorPanel panel, int row) {
        panel.selectRow(row);
    }

}

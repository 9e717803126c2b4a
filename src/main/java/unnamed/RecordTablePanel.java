package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

public class RecordTablePanel extends JPanel {

    private JScrollPane tableScroll;
    private JTable table;
    private Palette statusEditor;
    private SelectorComboBox valueEditor;

    private static final String labels[];

    // decodes the label table; each part is xor-ed at least once
    static {
        final String[] strings = new String[10];
        int count = 0;
        String string = "";
        int l = string.length();
        char c = '\u0006';
        int i = -1;
        int key = 87;
        int b = -1;

        while (true) {
            if (l == 0) { java.util.Arrays.fill(strings, ""); break; }
            final char[] array = string.substring(++i, i + c).toCharArray();
            int j = 0;
            do {
                int mask = switch (j % 7) {
                    case 0 -> 1;
                    case 1 -> 78;
                    case 2 -> 105;
                    case 3 -> 74;
                    case 4 -> 109;
                    case 5 -> 98;
                    default -> 43;
                };
                array[j] ^= mask ^ key;
                j++;
            } while (j < array.length);
            strings[count++] = new String(array).intern();
            if ((i += c) < l) {
                c = string.charAt(i);
                continue;
            }
            if (b == 0) {
                break;
            }
            string = "";
            l = string.length();
            c = '\u0005';
            i = -1;
            key = 16;
            b = 0;
        }
        labels = strings;
    }

    public RecordTablePanel() {
        super();
        setLayout(new BorderLayout());

        JButton resetFlags = new JButton(labels[9]);
        resetFlags.addActionListener(new ClearActionListener(this));

        JButton secondFlagButton = new JButton(labels[8]);
        secondFlagButton.addActionListener(new ShowValueTableListener(this));

        JButton thirdFlagButton = new JButton(labels[6]);
        thirdFlagButton.addActionListener(new ShowCommandPanelListener(this));

        JButton firstToolButton = new JButton(labels[1]);
        firstToolButton.addActionListener(new ShowComboPanelListener(this));

        JButton secondToolButton = new JButton(labels[0]);
        secondToolButton.addActionListener(new ShowCommandEditorListener(this));

        JButton resetButton = new JButton(labels[2]);
        resetButton.addActionListener(new ViewportResetListener(this));

        JPanel flagPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        flagPanel.add(resetFlags);
        flagPanel.add(secondFlagButton);
        flagPanel.add(thirdFlagButton);

        JPanel toolPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        toolPanel.add(firstToolButton);
        toolPanel.add(secondToolButton);
        toolPanel.add(resetButton);

        JPanel controlBar = new JPanel(new BorderLayout());
        controlBar.setBorder(new EmptyBorder(3, 1, 3, 0));
        controlBar.add(toolPanel, BorderLayout.NORTH);
        controlBar.add(flagPanel, BorderLayout.SOUTH);

        table = new JTable(new SettingsTableModel(this));
        table.addMouseListener(new TableMouseHandler(this));
        table.setGridColor(getBackground());
        table.setCellSelectionEnabled(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        table.getColumnModel().getColumn(1).setCellRenderer(new TooltipCellRenderer(this));

        // CellEditor_Combo
        valueEditor = new SelectorComboBox();
        table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(valueEditor));
        table.getColumnModel().getColumn(2).setCellRenderer(new StatusCellRenderer(this));

        // CellEditor_Combo
        statusEditor = new Palette();
        table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(statusEditor));
        table.getColumnModel().getColumn(3).setCellRenderer(new ComboCellRenderer(this));

        JCheckBox colHeader = new JCheckBox();
        TableColumn col1 = table.getColumnModel().getColumn(0);
        col1.setPreferredWidth(colHeader.getPreferredSize().width);
        col1.setMaxWidth(colHeader.getPreferredSize().width);
        col1.setResizable(false);

        table.getColumnModel().getColumn(1).setResizable(true);

        TableColumn col3 = table.getColumnModel().getColumn(2);
        col3.setPreferredWidth(40);
        col3.setMaxWidth(40);
        col3.setResizable(false);

        TableColumn col4 = table.getColumnModel().getColumn(3);
        col4.setPreferredWidth(40);
        col4.setMaxWidth(40);
        col4.setResizable(false);

        tableScroll = new JScrollPane(table);
        tableScroll.getViewport().setBackground(table.getBackground());
        tableScroll.setBorder(new CompoundBorder(new EmptyBorder(4, 4, 0, 4),
                new EtchedBorder(1)));

        JLabel viewportTitle = new JLabel(labels[3]);
        viewportTitle.setFont(getFont().deriveFont(Font.BOLD, 16f));
        viewportTitle.setBorder(new EmptyBorder(4, 4, 0, 4));

        this.add(viewportTitle, BorderLayout.NORTH);
        this.add(tableScroll, BorderLayout.CENTER);
        this.add(controlBar, BorderLayout.SOUTH);

        SwingUtilities.invokeLater(new FocusButtonTask(this, resetFlags));
    }

    @Override
    public void setVisible(boolean flag) {
        final BaseAppException[] pendingErrors = DrawableElement.getPendingErrors();
        RecordTablePanel recordTablePanel;
        if (pendingErrors == null) {
            recordTablePanel = this;
            super.setVisible(flag);
            if (!flag) {
                return;
            }
        }
        else recordTablePanel = this;
        recordTablePanel.tableScroll.setViewportView(table);
    }

    static SelectorComboBox getValueEditor(RecordTablePanel panel) {
        return panel.valueEditor;
    }

    static Palette getStatusEditor(RecordTablePanel panel) {
        return panel.statusEditor;
    }

    static JTable getTable(RecordTablePanel panel) {
        return panel.table;
    }

    static JScrollPane getTableScroll(RecordTablePanel panel) {
        return panel.tableScroll;
    }

}

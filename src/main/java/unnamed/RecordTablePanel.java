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
    private Palette colorEditor;
    private SelectorComboBox styleEditor;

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

        JButton closeButton = new JButton(labels[9]);
        closeButton.addActionListener(new ClearActionListener(this));

        JButton valueTableButton = new JButton(labels[8]);
        valueTableButton.addActionListener(new ShowValueTableListener(this));

        JButton graphButton = new JButton(labels[6]);
        graphButton.addActionListener(new ShowCommandPanelListener(this));

        JButton newGraphButton = new JButton(labels[1]);
        newGraphButton.addActionListener(new ShowComboPanelListener(this));

        JButton windowSettingsButton = new JButton(labels[0]);
        windowSettingsButton.addActionListener(new ShowCommandEditorListener(this));

        JButton resetButton = new JButton(labels[2]);
        resetButton.addActionListener(new ViewportResetListener(this));

        JPanel lowerButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        lowerButtons.add(closeButton);
        lowerButtons.add(valueTableButton);
        lowerButtons.add(graphButton);

        JPanel upperButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        upperButtons.add(newGraphButton);
        upperButtons.add(windowSettingsButton);
        upperButtons.add(resetButton);

        JPanel controlBar = new JPanel(new BorderLayout());
        controlBar.setBorder(new EmptyBorder(3, 1, 3, 0));
        controlBar.add(upperButtons, BorderLayout.NORTH);
        controlBar.add(lowerButtons, BorderLayout.SOUTH);

        table = new JTable(new SettingsTableModel(this));
        table.addMouseListener(new TableMouseHandler(this));
        table.setGridColor(getBackground());
        table.setCellSelectionEnabled(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        table.getColumnModel().getColumn(1).setCellRenderer(new TooltipCellRenderer(this));

        // CellEditor_Combo
        styleEditor = new SelectorComboBox();
        table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(styleEditor));
        table.getColumnModel().getColumn(2).setCellRenderer(new StatusCellRenderer(this));

        // CellEditor_Combo
        colorEditor = new Palette();
        table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(colorEditor));
        table.getColumnModel().getColumn(3).setCellRenderer(new ComboCellRenderer(this));

        JCheckBox checkBox = new JCheckBox();
        TableColumn checkColumn = table.getColumnModel().getColumn(0);
        checkColumn.setPreferredWidth(checkBox.getPreferredSize().width);
        checkColumn.setMaxWidth(checkBox.getPreferredSize().width);
        checkColumn.setResizable(false);

        table.getColumnModel().getColumn(1).setResizable(true);

        TableColumn styleColumn = table.getColumnModel().getColumn(2);
        styleColumn.setPreferredWidth(40);
        styleColumn.setMaxWidth(40);
        styleColumn.setResizable(false);

        TableColumn colorColumn = table.getColumnModel().getColumn(3);
        colorColumn.setPreferredWidth(40);
        colorColumn.setMaxWidth(40);
        colorColumn.setResizable(false);

        tableScroll = new JScrollPane(table);
        tableScroll.getViewport().setBackground(table.getBackground());
        tableScroll.setBorder(new CompoundBorder(new EmptyBorder(4, 4, 0, 4),
                new EtchedBorder(EtchedBorder.LOWERED)));

        JLabel titleLabel = new JLabel(labels[3]);
        titleLabel.setFont(getFont().deriveFont(Font.BOLD, 16f));
        titleLabel.setBorder(new EmptyBorder(4, 4, 0, 4));

        this.add(titleLabel, BorderLayout.NORTH);
        this.add(tableScroll, BorderLayout.CENTER);
        this.add(controlBar, BorderLayout.SOUTH);

        SwingUtilities.invokeLater(new FocusButtonTask(this, closeButton));
    }

    @Override
    public void setVisible(boolean visible) {
        final BaseAppException[] pendingErrors = DrawableElement.getPendingErrors();
        RecordTablePanel recordTablePanel;
        if (pendingErrors == null) {
            recordTablePanel = this;
            super.setVisible(visible);
            if (!visible) {
                return;
            }
        }
        else recordTablePanel = this;
        recordTablePanel.tableScroll.setViewportView(table);
    }

    static SelectorComboBox getStyleEditor(RecordTablePanel panel) {
        return panel.styleEditor;
    }

    static Palette getColorEditor(RecordTablePanel panel) {
        return panel.colorEditor;
    }

    static JTable getTable(RecordTablePanel panel) {
        return panel.table;
    }

    static JScrollPane getTableScroll(RecordTablePanel panel) {
        return panel.tableScroll;
    }

}

/*
 * Builds a Swing editor panel: a headerless two-column table over an apply and cancel button row,
 * under a bold title label. The table, its renderers and its editor are set up only when the
 * EditorState reports size 1, and the value column takes its width and row height from the first
 * child of the PanelGroup in mode 64. Helper classes get the panel passed to them and reach its
 * table, root and scroll pane through the static accessors. Button and label texts come from a
 * table that a static initializer builds when the class loads.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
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

public class ColumnEditorPanel extends JPanel
{
    /**
     * Indexed by the constructor: 0 is the title label, 2 the cancel button and 5 the apply
     * button.
     */
    private static final String texts[];
    public EditorState controller;
    private JPanel root;
    private JScrollPane scrollPane;
    private JTable table;

    /**
     * group is dereferenced for its font before any null check, so it must not be null. For any
     * controller size other than 1 the constructor returns early, leaving table and scrollPane
     * null and the panel empty.
     */
    public ColumnEditorPanel(EditorState stateController, PanelGroup group)
    {
        controller = stateController;
        root = this;
        setLayout(new BorderLayout());
        // Row height starts at the group font size plus 4 pixels, so a 12-point font gives 16.
        int largestHeight = group.getFont().getSize() + 4;
        switch(controller.size())
        {
        case 1:
            table = new JTable(new PairedRowTableModel(this));
            table.getColumnModel().getColumn(0).setCellRenderer(new SelectionCellRenderer(this));
            // only the first child in mode 64 configures the value column
            for(int i = 0; i < group.children.length; i++)
                if(group.children[i].mode == 64)
                {
                    TableColumn column = table.getColumnModel().getColumn(1);
                    column.setCellRenderer(new KeyCellRenderer(this, group.children[i]));
                    column.setCellEditor(new CheckBoxCellEditor(this, group.children[i]));
                    // Equal max, min and preferred widths fix the column size; a child 20 pixels
                    // wide gives a 21-pixel column.
                    column.setMaxWidth(group.children[i].bounds.width + 1);
                    column.setMinWidth(group.children[i].bounds.width + 1);
                    column.setWidth(group.children[i].bounds.width + 1);
                    // The height grows only when the child is taller: with 16 and a child 20 high
                    // it becomes 21, while a child exactly 16 high leaves it at 16.
                    if(largestHeight < group.children[i].bounds.height)
                        largestHeight = group.children[i].bounds.height + 1;
                    break;
                }

            table.addMouseListener(new TableRowMouseHandler(this));
            break;

        default:
            return;
        }
        // Drawing the grid in the panel background colour makes the cell lines blend into the
        // background.
        table.setGridColor(getBackground());
        table.setColumnSelectionAllowed(true);
        table.setRowSelectionAllowed(true);
        table.getTableHeader().setVisible(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if(group != null)
        {
            table.setBackground(group.fillColor);
            table.setRowHeight(largestHeight);
            table.setFont(group.getFont());
        }
        scrollPane = new JScrollPane(table);
        // Matching the viewport to the table fills the empty area below the last row with the
        // table colour.
        scrollPane.getViewport().setBackground(table.getBackground());
        scrollPane.setBorder(new CompoundBorder(new EmptyBorder(4, 4, 0, 4), new EtchedBorder(EtchedBorder.LOWERED)));
        scrollPane.setBackground(getBackground());
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton applyButton = new JButton(texts[5]);
        applyButton.addActionListener(new ApplyListener(this));
        JButton cancelButton = new JButton(texts[2]);
        cancelButton.addActionListener(new CancelListener(this));
        panel.add(applyButton);
        panel.add(cancelButton);
        JLabel label = new JLabel(texts[0]);
        label.setFont(getFont().deriveFont(Font.BOLD, 16F));
        label.setBorder(new EmptyBorder(4, 4, 0, 4));
        super.add(scrollPane, BorderLayout.CENTER);
        super.add(panel, BorderLayout.SOUTH);
        super.add(label, BorderLayout.NORTH);
        // Queues FocusRequester with the apply button on the event dispatch thread, so it runs
        // after the constructor returns.
        SwingUtilities.invokeLater(new FocusRequester(this, applyButton));
    }

    static JTable getTable(ColumnEditorPanel panel)
    {
        return panel.table;
    }

    static JPanel getRoot(ColumnEditorPanel panel)
    {
        return panel.root;
    }

    static JScrollPane getScrollPane(ColumnEditorPanel panel)
    {
        return panel.scrollPane;
    }

    static
    {
        // decodes the text table from two length-prefixed blocks
        String decoded[] = new String[6];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // offset starts at -1 because it is advanced before each read. The first segment covers
        // characters 0 to 6, and offset then lands on 7. If 7 is inside the data, the character
        // there is the next segment's length, and the next pass skips it.
        int segmentLength = 7;
        int offset = -1;
        int key = 22;
        boolean secondBlock = false;
        while(true)
        {
            if (dataLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
            offset++;
            char chars[] = data.substring(offset, offset + segmentLength).toCharArray();
            int pos = 0;
            do
            {
                int mask;
                // The mask cycles through seven values by position, and each character is XORed
                // with both the mask and the block key.
                switch(pos % 7)
                {
                case 0: // '\0'
                    mask = 127;
                    break;

                case 1: // '\001'
                    mask = 116;
                    break;

                case 2: // '\002'
                    mask = 12;
                    break;

                case 3: // '\003'
                    mask = 42;
                    break;

                case 4: // '\004'
                    mask = 22;
                    break;

                case 5: // '\005'
                    mask = 80;
                    break;

                default:
                    mask = 22;
                    break;
                }
                chars[pos] ^= key ^ mask;
                pos++;
            } while(chars.length > pos);
            decoded[count++] = new String(chars).intern();
            if((offset += segmentLength) < dataLength)
            {
                segmentLength = data.charAt(offset);
                continue;
            }
            // Decoding stops after the second block. Otherwise the state resets for it, with key
            // 47 and a first segment of 6.
            if(secondBlock)
                break;
            data = "";
            dataLength = "".length();
            segmentLength = 6;
            offset = -1;
            key = 47;
            secondBlock = true;
        }
        texts = decoded;
    }
}

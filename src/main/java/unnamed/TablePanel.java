/*
 * Builds a panel around a two-column JTable, passing itself to the table model, renderers, editor
 * and listener classes it creates. A static rows array, shared by every instance, decides whether
 * the panel gets its scroll pane, buttons and bold title. The button and title captions come from
 * a labels array that the static initializer fills. Package-level static accessors give the helper
 * classes access to the private table, scroll pane, editor and editing flag.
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

/**
 * Panel that contains the table, a row of buttons and a label.
 */
public class TablePanel extends JPanel {
	public EditorState model;
	private JScrollPane scrollPane;
	private JTable table;
	private ValidatingCellEditor cellEditor;
	private boolean editing;
	/**
	 * Shared by all instances; the static initializer sets it to a two-element array before any
	 * constructor runs.
	 */
	private static BaseAppException[] rows;
	/**
	 * Seven captions; the constructor reads indexes 0, 2, 5 and 6.
	 */
	private static final String[] labels;

	static {
		String[] decoded = new String[7];
		int count = 0;
		setRows(new BaseAppException[2]);
		String data = "";
		int dataLength = "".length();
		int partLength = 6;
		int pos = -1;
		int key = 118;
		boolean second = false;
		while (true) {
			// With no data, every slot is filled and the loop ends before substring, which would
			// otherwise throw on the empty string.
			if (dataLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
			pos++;
			// Only the first part has a fixed length; each later part is preceded by one char
			// giving its length, which pos++ skips.
			String part = data.substring(pos, pos + partLength);
			char[] chars = part.toCharArray();
			int j = 0;
			//decode every char of the part, at least the first one
			do {
				int mask;
				// The mask cycles with the char's position modulo 7 and is XORed with the block
				// key.
				switch (j % 7) {
				case 0:
					mask = 6;
					break;
				case 1:
					mask = 1;
					break;
				case 2:
					mask = 22;
					break;
				case 3:
					mask = 32;
					break;
				case 4:
					mask = 81;
					break;
				case 5:
					mask = 47;
					break;
				default:
					mask = 79;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < dataLength) {
				partLength = data.charAt(pos);
				continue;
			}
			// Only two blocks are read; after the second, the loop stops.
			if (second) {
				break;
			}
			//switch to the second block of encoded labels
			second = true;
			data = "";
			dataLength = "".length();
			partLength = 7;
			pos = -1;
			key = 15;
		}
		labels = decoded;
	}

	public TablePanel(EditorState model) {
		this.model = model;
		setLayout(new BorderLayout());
		//Create the table model
		table = new JTable(new PropertyTableModel(this));
		// Read once: it decides both the setState call and whether any child components are added.
		BaseAppException[] currentRows = getRows();
		table.setGridColor(getBackground());
		table.setCellSelectionEnabled(true);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		//add a mouse listener to the table
		table.addMouseListener(new TableMouseListener(this));
		//Create the cell editor
		cellEditor = new ValidatingCellEditor(this);
		// With null rows, nothing is added to the panel, not even the scroll pane, since it is
		// added only in the branch below.
		if (currentRows == null) {
			BaseAppException.setState(BaseAppException.getState());
		}
		//Setup the cell editor and the cell renderer
		for (int i = 0; i < 2; i++) {
			table.getColumnModel().getColumn(i).setCellRenderer(new PropertyCellRenderer(this));
			table.getColumnModel().getColumn(i).setCellEditor(cellEditor);
		}
		//Create the scrollPane
		scrollPane = new JScrollPane(table);
		//Set the scrollPane's background color
		scrollPane.getViewport().setBackground(table.getBackground());
		//Create a composite border for the scrollPane
		scrollPane.setBorder(new CompoundBorder(new EmptyBorder(4, 4, 0, 4), new EtchedBorder(EtchedBorder.LOWERED)));
		scrollPane.setBackground(getBackground());
		if (currentRows != null) {
			//Create the button panel
			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JButton doneButton = new JButton(labels[2]);
			doneButton.addActionListener(new StopEditingListener(this));
			buttonPanel.add(doneButton);
			JButton addButton = new JButton(labels[0]);
			addButton.addActionListener(new ViewSwitchListener(this));
			buttonPanel.add(addButton);
			JButton clearButton = new JButton(labels[6]);
			clearButton.addActionListener(new ClearListener(this));
			buttonPanel.add(clearButton);
			//Create the label
			JLabel titleLabel = new JLabel(labels[5]);
			titleLabel.setFont(getFont().deriveFont(Font.BOLD, 16.0F));
			titleLabel.setBorder(new EmptyBorder(4, 4, 0, 4));
			add(scrollPane, BorderLayout.CENTER);
			add(buttonPanel, BorderLayout.SOUTH);
			add(titleLabel, BorderLayout.NORTH);
			// Runs later on the event dispatch thread, after the constructor has returned.
			SwingUtilities.invokeLater(new FocusRequester(this, doneButton));
		}
	}

	static JTable getTable(TablePanel panel) {
		return panel.table;
	}

	static JScrollPane getScrollPane(TablePanel panel) {
		return panel.scrollPane;
	}

	static boolean isEditing(TablePanel panel) {
		return panel.editing;
	}

	static void setEditing(TablePanel panel, boolean v) {
		panel.editing = v;
	}

	static ValidatingCellEditor getCellEditor(TablePanel panel) {
		return panel.cellEditor;
	}

	public static void setRows(BaseAppException[] rows) {
		TablePanel.rows = rows;
	}

	public static BaseAppException[] getRows() {
		return rows;
	}
}

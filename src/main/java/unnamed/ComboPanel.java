package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * The function form: adds a graph (row -1) or edits the graph in a row of the function list.
 * The kind combo (0 function y(x), 1 polar r(t), 2 parametric x(t), y(t)) chooses the pages of
 * the SettingsTabbedPane editor; OK stores the graph through GraphSeries.addCurve.
 */
class ComboPanel extends JPanel {

	private final int row;
	private int kind;
	private final JComboBox<String> combo;
	private final SettingsTabbedPane editor;
	private final JComponent[] fields;
	private int focusIndex;
	private final JButton confirmButton;

	/** A form for a new graph. */
	ComboPanel() {
		this(-1);
	}

	/** A form for the graph in the given row of the function list (-1: a new graph). */
	ComboPanel(int row) {
		super(new BorderLayout());
		this.row = row;
		editor = new SettingsTabbedPane();
		combo = new JComboBox<String>(new String[] { "Function y(x)", "Polar r(t)", "Parametric x(t), y(t)" });
		GraphSeries record = RecordTable.recordAt(row);
		if (record != null) {
			editor.load(record);
			combo.setSelectedIndex(record.mode);
			kind = record.mode;
		}
		combo.addActionListener(new IndexChangeListener(this));
		fields = new JComponent[] { combo, editor };
		focusIndex = 1;

		JButton functionButton = new JButton("f(x)");
		functionButton.addActionListener(new SelectionPopupListener(this));
		JPanel top = new JPanel(new BorderLayout(4, 0));
		top.setBorder(new EmptyBorder(4, 4, 2, 4));
		top.add(combo, BorderLayout.CENTER);
		top.add(functionButton, BorderLayout.EAST);

		confirmButton = new JButton("OK");
		confirmButton.addActionListener(new ConfirmListener(this));
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ConfirmListener(this));
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
		bottom.add(confirmButton);
		bottom.add(cancelButton);

		add(top, BorderLayout.NORTH);
		add(editor, BorderLayout.CENTER);
		add(bottom, BorderLayout.SOUTH);
		SwingUtilities.invokeLater(new ComboFocusTask(this));
	}

	/** Shows the pages of the chosen kind of graph and focuses its expression. */
	void selectIndex(int index) {
		kind = index;
		editor.selectKind(index);
		SwingUtilities.invokeLater(new ElementFocusTask(this));
	}

	SettingsTabbedPane getEditor() {
		return editor;
	}

	static int getRow(ComboPanel panel) {
		return panel.row;
	}

	/** The kind of graph chosen. */
	static int getKind(ComboPanel panel) {
		return panel.kind;
	}

	static JComboBox<String> getCombo(ComboPanel panel) {
		return panel.combo;
	}

	static JComponent[] getFields(ComboPanel panel) {
		return panel.fields;
	}

	static int getFocusIndex(ComboPanel panel) {
		return panel.focusIndex;
	}

	static JButton getConfirmButton(ComboPanel panel) {
		return panel.confirmButton;
	}
}

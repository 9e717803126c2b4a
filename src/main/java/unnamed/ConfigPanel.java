package unnamed;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The range page of the function form for functions y(x): angle unit (0 degrees, 1 radians),
 * lower bound, upper bound and step; Apply writes them into every function, Defaults restores them.
 */
class ConfigPanel extends JPanel {

	/** Messages of the range check codes 4 to 7 of {@link GraphSeries#checkRange}. */
	private static final String[] MESSAGES = {
		"Invalid lower bound.",
		"Invalid upper bound.",
		"Invalid step: it must be a number greater than 0.",
		"The lower bound must be less than the upper bound."
	};

	public JComboBox<String> angleCombo;
	public JTextField lowerField;
	public JTextField upperField;
	public JTextField stepField;

	final SettingsTabbedPane tabs;

	ConfigPanel(SettingsTabbedPane tabs) {
		super();
		this.tabs = tabs;
		setBorder(new EmptyBorder(2, 2, 2, 2));
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);

		angleCombo = tabs.addComboBox(this, "Angle", new String[] { "Degrees", "Radians" }, layout, 0);
		lowerField = tabs.addTextField(this, "From", "", layout, 1);
		upperField = tabs.addTextField(this, "To", "", layout, 2);
		stepField = tabs.addTextField(this, "Step", "", layout, 3);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 2));
		addButtons(buttons);
		layout.setConstraints(buttons, tabs.makeFillConstraints(0, 0, 4));
		add(buttons);
		tabs.addLabel(this, layout, 5);
	}

	/** Adds the buttons of this page: apply to all functions, and defaults. */
	void addButtons(JPanel buttons) {
		JButton saveButton = new JButton("Apply to all");
		saveButton.addActionListener(new SaveActionListener(this));
		buttons.add(saveButton);
		JButton clearButton = new JButton("Defaults");
		clearButton.addActionListener(new ClearConfirmListener(this));
		buttons.add(clearButton);
	}

	/** Reports a range error (4 lower, 5 upper, 6 step, 7 lower not below upper) at its field. */
	void showRangeError(int code) {
		JTextField field = (code == 4) ? lowerField : (code == 6) ? stepField : upperField;
		tabs.setSelectedComponent(this);
		field.selectAll();
		JOptionPane.showMessageDialog(this, MESSAGES[code - 4]);
		tabs.initLater(field);
	}

	static SettingsTabbedPane getParentPane(ConfigPanel panel) {
		return panel.tabs;
	}
}

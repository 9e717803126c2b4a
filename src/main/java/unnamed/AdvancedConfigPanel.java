package unnamed;

import javax.swing.JButton;
import javax.swing.JPanel;

/** The range page of the function form for polar and parametric graphs (the parameter t). */
class AdvancedConfigPanel extends ConfigPanel {

	AdvancedConfigPanel(SettingsTabbedPane tabs) {
		super(tabs);
	}

	/** Only the defaults button: the range of these graphs is not shared. */
	@Override
	void addButtons(JPanel buttons) {
		JButton defaultsButton = new JButton("Defaults");
		defaultsButton.addActionListener(new AdvancedClearConfirmListener(this));
		buttons.add(defaultsButton);
	}
}

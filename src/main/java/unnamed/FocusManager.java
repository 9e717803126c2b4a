/*
 * Builds the parametric page: x(t) and y(t) text areas, each wrapping, scrolling vertically and
 * labelled, placed in a GridBagLayout through SettingsTabbedPane helpers. A FocusTrackingListener
 * on each area records the last focused one in focusedArea, and showExpressionError reports the
 * parser's stored error in the matching area.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/** The page of the two expressions x(t) and y(t) of a parametric graph; it tracks the one last focused. */
class FocusManager extends JPanel {

	AutoCompleteTextArea primaryArea;
	AutoCompleteTextArea secondaryArea;
	/**
	 * Starts as the x(t) area, so it has a target before either area is focused.
	 */
	AutoCompleteTextArea focusedArea;

	final SettingsTabbedPane tabs;

	FocusManager(SettingsTabbedPane tabs) {
		super();
		this.tabs = tabs;
		setBorder(new EmptyBorder(2, 2, 2, 2));
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		// Labels sit in rows 0 and 2, and each area in the row below its label.
		primaryArea = addArea(layout, "x(t) =", 0);
		secondaryArea = addArea(layout, "y(t) =", 2);
		focusedArea = primaryArea;
	}

	private AutoCompleteTextArea addArea(GridBagLayout layout, String text, int y) {
		JLabel label = new JLabel(text);
		layout.setConstraints(label, tabs.makeConstraints(GridBagConstraints.WEST, 1, 0, y));
		add(label);
		AutoCompleteTextArea area = new AutoCompleteTextArea();
		area.setLineWrap(true);
		area.addFocusListener(new FocusTrackingListener(this));
		JScrollPane scroll = new JScrollPane(area, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		layout.setConstraints(scroll, tabs.makeFillConstraints(1, 0, y + 1));
		add(scroll);
		return area;
	}

	/** Reports a bad expression (2 x(t), 3 y(t)) at its position. */
	void showExpressionError(int code) {
		// Code 3 picks y(t); any other code picks x(t).
		AutoCompleteTextArea area = (code == 3) ? secondaryArea : primaryArea;
		tabs.setSelectedComponent(this);
		// Clamping keeps setCaretPosition from throwing when the stored position lies past the end
		// of the text.
		area.setCaretPosition(Math.min(GraphSeries.errorPosition, area.getText().length()));
		JOptionPane.showMessageDialog(this, GraphSeries.errorMessage);
		tabs.initLater(area);
	}
}

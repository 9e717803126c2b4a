/*
 * Lays out a settings tab for entering an expression, choosing a style and choosing a colour. It
 * uses GridBagLayout with constraints made by the owning SettingsTabbedPane. showExpressionError
 * reports the error text and position stored in GraphSeries: it moves the editor caret to the
 * error, shows a dialog and selects this tab. Texts come from a static labels array decoded at
 * class load.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

class OptionsPanel extends JPanel {
	
	/**
	 * These fields are public so other classes can read the entered expression and the chosen
	 * style and colour.
	 */
	public AutoCompleteTextArea textArea;
	public SelectorComboBox styleCombo;
	public Palette colorCombo;
	
	final SettingsTabbedPane tabs;

    /**
     * The panel reads indices 0 to 5, so all six entries are used.
     */
    private static final String[] labels;
    static {
        final String[] labelStrings = new String[6]; int labelIndex = 0;
        // labels are decoded from two packed strings; the length of each part follows the previous part
        String packed = "";
        int packedLength = packed.length();
        int interval = 5;
        int pos = -1;
        int key = 122;
        boolean lastPart = false;
        while (true) {
            // If the packed string has no characters, every label becomes an empty string and
            // decoding is skipped.
            if (packedLength == 0) { java.util.Arrays.fill(labelStrings, ""); break; }
            pos++;
            final char[] charArray = packed.substring(pos, pos + interval).toCharArray();
            int j = 0;
            do {
                int eax;
                // Each character is XORed with key XOR a value chosen by its position mod 7, the
                // same scheme MainPanel uses but with its own values.
                switch (j % 7) {
                    case 0 : eax = 50; break;
                    case 1 : eax = 125; break;
                    case 2 : eax = 30; break;
                    case 3 : eax = 16; break;
                    case 4 : eax = 92; break;
                    case 5 : eax = 52; break;
                    default : eax = 21; break;
                }
                charArray[j] = (char) (charArray[j] ^ (key ^ eax));
                j++;
            } while (j < charArray.length);
            labelStrings[labelIndex++] = new String(charArray).intern();
            if ((pos += interval) < packedLength) {
                interval = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            // The second packed string starts with a part of length 5 and uses key 53; lastPart
            // ends the loop after it.
            interval = 5;
            pos = -1;
            key = 53;
            lastPart = true;
        }
        labels = labelStrings;
    }
	
public OptionsPanel(final SettingsTabbedPane tabs) {
	super();
	final FlowGuard[] guards = GuardRegistry.getGuards();
	this.tabs = tabs;
	
	setBorder(new EmptyBorder(2,2,2,2) );
	
	final GridBagLayout layout = new GridBagLayout();
	setLayout(layout);
	
	// The label is anchored NORTHEAST, which aligns it with the top of the multi-line area instead
	// of its middle.
	JLabel expressionLabel = new JLabel(labels[4]);
	textArea = new AutoCompleteTextArea();
	textArea.setLineWrap(true);
    // Lines wrap, so only a vertical scrollbar is ever needed.
    JScrollPane expressionScroll = new JScrollPane (textArea,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	
	layout.setConstraints(expressionLabel, tabs.makeConstraints(GridBagConstraints.NORTHEAST, 1, 0, 0));
	add(expressionLabel);
	
	layout.setConstraints(expressionScroll, tabs.makeFillConstraints(1, 1, 0));
	add(expressionScroll);
	
	final JLabel styleLabel = new JLabel(labels[3]);
    styleCombo = new SelectorComboBox();

    layout.setConstraints(styleLabel, tabs.makeConstraints(GridBagConstraints.EAST, 1, 0, 1));
    add(styleLabel);

    final GridBagConstraints styleConstraints = tabs.makeConstraints(GridBagConstraints.WEST, 1, 1, 1);
    // A weight of 1 and horizontal fill let the combo take any extra width instead of staying at
    // its preferred size.
    styleConstraints.weightx = 1.0;
    styleConstraints.fill = GridBagConstraints.HORIZONTAL;
    layout.setConstraints(styleCombo, styleConstraints);
    add(styleCombo);
	
	final JLabel colorLabel = new JLabel(labels[5]);
    colorCombo = new Palette();

    layout.setConstraints(colorLabel, tabs.makeConstraints(GridBagConstraints.EAST, 1, 3, 1));
    add(colorLabel);

    final GridBagConstraints colorConstraints = tabs.makeConstraints(GridBagConstraints.WEST, 1, 4, 1);
    colorConstraints.weightx = 1.0;
    colorConstraints.fill = GridBagConstraints.HORIZONTAL;
    layout.setConstraints(colorCombo, colorConstraints);
    // The entry is chosen before the combo is added, so the panel first appears with entry 5
    // selected.
    colorCombo.setSelectedIndex(5);
    add(colorCombo);

    final JLabel middleLabel = new JLabel(labels[0]);
    layout.setConstraints(middleLabel, tabs.makeConstraints(GridBagConstraints.CENTER, 1, 2, 1));
    add(middleLabel);
    if (guards != null) {
        FlowGuard.setValue(FlowGuard.getValue());
    }
}

/**
 * When no guards are registered, only cmd 2 goes on: it moves the editor's caret to the stored
 * error position and shows the dialog, while any other cmd returns without output.
 */
public void showExpressionError(final int cmd) {
	final FlowGuard[] guards = GuardRegistry.getGuards();

	if (guards == null) {
		switch (cmd) {
			case 2:
				tabs.initLater(SettingsTabbedPane.getEditorPanel(tabs).textArea);
				SettingsTabbedPane.getEditorPanel(tabs).textArea.setCaretPosition(GraphSeries.errorPosition);
				break;
			default: return;
		}
	}

	// The message is labels[2] followed by the error text stored in GraphSeries.
	final String msg = labels[2].concat(GraphSeries.errorMessage);

	final String title = labels[1];

	if (guards == null) {
		if (msg != null) {
			JOptionPane.showMessageDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);
		}
		// Selecting this tab brings the panel forward after the dialog closes.
		tabs.setSelectedComponent(this);
	}
}
}

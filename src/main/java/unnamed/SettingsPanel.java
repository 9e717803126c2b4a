/*
 * Builds a Swing form that edits a WindowSettingsPanel's options: seven numeric text fields and
 * three check boxes in label/value rows, each filled from the options when the panel is built.
 * validateInput parses every field through EntryRegistry and uses checkField and isOrdered to
 * reject bad or misordered entries with a message dialog. Only when all checks pass does it copy
 * the values back into the options and replace Session.current. refreshFields goes the other way,
 * reloading the widgets from the options. All visible text comes from the messages table that the
 * static initializer builds.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

class SettingsPanel extends JPanel {
    /**
     * Built once by the static initializer with 31 slots. Labels, field names and dialog texts are
     * picked by fixed index, so every index used below must stay under 31.
     */
    private static final String[] messages;

	/**
	 * All reads and writes of option values go through WindowSettingsPanel.getOptions(settings),
	 * both in the constructor and in the two public methods.
	 */
	final WindowSettingsPanel settings;
	private JCheckBox showAxesBox;
	private JCheckBox showGridBox;
	private JCheckBox showLabelsBox;

	private JTextField xMinField;
	private JTextField xMaxField;
	private JTextField yMinField;
	private JTextField yMaxField;
	private JTextField xStepField;
	private JTextField yStepField;
	private JTextField zoomFactorField;

	public SettingsPanel (WindowSettingsPanel config) {
		super();
		settings = config;
		// The outer empty border leaves a margin on every side but the bottom. Inside it, an
		// etched line with two pixels of padding frames the rows.
		setBorder (new CompoundBorder (new EmptyBorder (4, 4, 0, 4), new CompoundBorder (new EtchedBorder (EtchedBorder.LOWERED), new EmptyBorder (2, 2, 2, 2))));

		GridBagLayout layout = new GridBagLayout ();
		setLayout (layout);
		// One constraints object is reused for every component. GridBagLayout.setConstraints
		// stores its own copy, so later changes to c don't move components already added.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets (1, 1, 1, 1);
		c.gridheight = 1;

		// Rows 0 to 9 each pair a label in column 0 with its editor in column 1. Each helper
		// resets every constraint it needs, so a row never inherits settings from the row before.
		setLabelConstraints (c, 0);
		JLabel xMinLabel = new JLabel (messages[7]);
		layout.setConstraints (xMinLabel, c);
		add (xMinLabel);

		setFieldConstraints (c, 0);
		// Numeric fields start with NumberFormatter's text for the current option, while
		// refreshFields later uses String.valueOf for the same values.
		xMinField = new JTextField (NumberFormatter.format (WindowSettingsPanel.getOptions(config).xMin));
		layout.setConstraints (xMinField, c);
		add (xMinField);

		setLabelConstraints (c, 1);
		JLabel xMaxLabel = new JLabel (messages[23]);
		layout.setConstraints (xMaxLabel, c);
		add (xMaxLabel);

		setFieldConstraints (c, 1);
		xMaxField = new JTextField (NumberFormatter.format (WindowSettingsPanel.getOptions(config).xMax));
		layout.setConstraints (xMaxField, c);
		add (xMaxField);

		setLabelConstraints (c, 2);
		JLabel yMinLabel = new JLabel (messages[0]);
		layout.setConstraints (yMinLabel, c);
		add (yMinLabel);

		setFieldConstraints (c, 2);
		yMinField = new JTextField (NumberFormatter.format (WindowSettingsPanel.getOptions(config).yMin));
		layout.setConstraints (yMinField, c);
		add (yMinField);

		setLabelConstraints (c, 3);
		JLabel yMaxLabel = new JLabel (messages[3]);
		layout.setConstraints (yMaxLabel, c);
		add (yMaxLabel);

		setFieldConstraints (c, 3);
		yMaxField = new JTextField (NumberFormatter.format (WindowSettingsPanel.getOptions(config).yMax));
		layout.setConstraints (yMaxField, c);
		add (yMaxField);

		setLabelConstraints (c, 4);
		JLabel xStepLabel = new JLabel (messages[10]);
		layout.setConstraints (xStepLabel, c);
		add (xStepLabel);

		setFieldConstraints (c, 4);
		xStepField = new JTextField (NumberFormatter.format (WindowSettingsPanel.getOptions(config).xStep));
		layout.setConstraints (xStepField, c);
		add (xStepField);

		setLabelConstraints (c, 5);
		JLabel yStepLabel = new JLabel (messages[5]);
		layout.setConstraints (yStepLabel, c);
		add (yStepLabel);

		setFieldConstraints (c, 5);
		yStepField = new JTextField (NumberFormatter.format (WindowSettingsPanel.getOptions(config).yStep));
		layout.setConstraints (yStepField, c);
		add (yStepField);

		setLabelConstraints (c, 6);
		JLabel zoomFactorLabel = new JLabel (messages[4]);
		layout.setConstraints (zoomFactorLabel, c);
		add (zoomFactorLabel);

		setFieldConstraints (c, 6);
		zoomFactorField = new JTextField (NumberFormatter.format (WindowSettingsPanel.getOptions(config).zoomFactor));
		layout.setConstraints (zoomFactorField, c);
		add (zoomFactorField);

		setLabelConstraints (c, 7);
		JLabel showAxesLabel = new JLabel (messages[2]);
		layout.setConstraints (showAxesLabel, c);
		add (showAxesLabel);

		setFieldConstraints (c, 7);
		showAxesBox = new JCheckBox();
		showAxesBox.setSelected (WindowSettingsPanel.getOptions(config).showAxes);
		layout.setConstraints (showAxesBox, c);
		add (showAxesBox);

		setLabelConstraints (c, 8);
		JLabel showGridLabel = new JLabel (messages[22]);
		layout.setConstraints (showGridLabel, c);
		add (showGridLabel);

		setFieldConstraints (c, 8);
		showGridBox = new JCheckBox();
		showGridBox.setSelected (WindowSettingsPanel.getOptions(config).showGrid);
		layout.setConstraints (showGridBox, c);
		add (showGridBox);

		setLabelConstraints (c, 9);
		JLabel showLabelsLabel = new JLabel (messages[21]);
		layout.setConstraints (showLabelsLabel, c);
		add (showLabelsLabel);

		setFieldConstraints (c, 9);
		showLabelsBox = new JCheckBox();
		showLabelsBox.setSelected (WindowSettingsPanel.getOptions(config).showLabels);
		layout.setConstraints (showLabelsBox, c);
		add (showLabelsBox);

		// The filler in row 10 spans both columns and has weighty 1.0. It therefore takes all the
		// spare height, which keeps rows 0 to 9 packed at the top.
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 0.0;
		c.weighty = 1.0;
		c.gridx = 0;
		c.gridy = 10;
		JLabel fillerLabel = new JLabel (messages[26]);
		layout.setConstraints (fillerLabel, c);
		add (fillerLabel);

	}

	/**
	 * Labels sit right-aligned in column 0 with zero weight, so they keep their preferred size and
	 * never absorb extra width.
	 */
	private void setLabelConstraints (GridBagConstraints c, int row) {
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = row;
	}

	/**
	 * Editors fill horizontally in column 1 with weightx 1.0, so that column receives all extra
	 * width when the panel widens.
	 */
	private void setFieldConstraints (GridBagConstraints c, int row) {
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridx = 1;
		c.gridy = row;
	}

	/**
	 * Returns true when the entry is bad, which is the reverse of a validity test. A null parse
	 * result or a BaseAppException from getValue counts as an error.
	 */
	private boolean checkField (CellValue testValue, JTextField entryField, String fieldName) {
		boolean hadError = false;
		if (testValue == null)
			hadError = true;
		else {
			try {
				testValue.getValue();
			}
			catch (BaseAppException e) {
				hadError = true;
			}
		}
		// On error the dialog title is the field name plus a fixed suffix, and the message wraps
		// the field name between two fixed texts.
		if (hadError) {
			JOptionPane.showMessageDialog (
			    SettingsPanel.this,
			    String.valueOf (
			        new StringBuilder (messages[30]).append (fieldName).append (messages[16])
			    ),
			    String.valueOf (
			        new StringBuilder ().append (fieldName).append (messages[24])
			    ),
			    JOptionPane.INFORMATION_MESSAGE
			);
			// The focus request is queued with invokeLater rather than run inline, so it runs on a
			// later turn of the event queue, after the modal dialog has returned.
			SwingUtilities.invokeLater (
			    new FocusRequester (
			        SettingsPanel.this,
			        entryField
			    )
			);
			return (true);
		}
		return (false);
	}

	/**
	 * True only when value2 compares strictly greater than value1. For example, with xMin 0 and
	 * xMax 10, cmp is positive and the result is true. Equal values give cmp 0 and so false. If
	 * compareTo throws UnsupportedOperationException, the pair also counts as unordered.
	 */
	private boolean isOrdered (CellValue value1, CellValue value2) {
		boolean badValue = false;
		int cmp = 0;
		try {
			cmp = value2.compareTo(value1);
		}
		catch (UnsupportedOperationException e) {
			badValue = true;
		}
		if (badValue)
			return (false);
		return ((cmp > 0));
	}

	public boolean validateInput() {
		// Every field is parsed before any check runs, so each check below works on the same
		// snapshot of the text.
		CellValue xMin = EntryRegistry.parse (xMinField.getText(), FlaggedOptions.DEFAULT);
		CellValue xMax = EntryRegistry.parse (xMaxField.getText(), FlaggedOptions.DEFAULT);
		CellValue yMin = EntryRegistry.parse (yMinField.getText(), FlaggedOptions.DEFAULT);
		CellValue yMax = EntryRegistry.parse (yMaxField.getText(), FlaggedOptions.DEFAULT);
		CellValue xStep = EntryRegistry.parse (xStepField.getText(), FlaggedOptions.DEFAULT);
		CellValue yStep = EntryRegistry.parse (yStepField.getText(), FlaggedOptions.DEFAULT);
		CellValue zoomFactor = EntryRegistry.parse (zoomFactorField.getText(), FlaggedOptions.DEFAULT);

		// Fields are checked top to bottom in form order. The first bad one shows its dialog and
		// returns false, and later fields are not reported.
		if (checkField (xMin, xMinField, messages[18])) return (false);
		if (checkField (xMax, xMaxField, messages[29])) return (false);
		if (checkField (yMin, yMinField, messages[27])) return (false);
		if (checkField (yMax, yMaxField, messages[9])) return (false);
		if (checkField (xStep, xStepField, messages[25])) return (false);
		if (checkField (yStep, yStepField, messages[20])) return (false);
		if (checkField (zoomFactor, zoomFactorField, messages[19])) return (false);

		// Range checks run only after every field parses. A minimum must be strictly below its
		// maximum, so xMin 5 with xMax 5 is rejected.
		if (!(isOrdered (xMin, xMax))) {
			JOptionPane.showMessageDialog (SettingsPanel.this, messages[1], messages[13], JOptionPane.INFORMATION_MESSAGE);
			return (false);
		}
		if (!(isOrdered (yMin, yMax))) {
			JOptionPane.showMessageDialog (SettingsPanel.this, messages[17], messages[28], JOptionPane.INFORMATION_MESSAGE);
			return (false);
		}
		// Steps must be strictly positive. A step of 0 gives cmp 0 against 0.0, so isOrdered
		// returns false and the form is rejected.
		if (!(isOrdered (new CellValue (0.0), xStep))) {
			JOptionPane.showMessageDialog (SettingsPanel.this, messages[12], messages[15], JOptionPane.INFORMATION_MESSAGE);
			return (false);
		}
		if (!(isOrdered (new CellValue (0.0), yStep))) {
			JOptionPane.showMessageDialog (SettingsPanel.this, messages[14], messages[11], JOptionPane.INFORMATION_MESSAGE);
			return (false);
		}
		// The zoom factor must be strictly greater than 1.0. A value of 1.0 or 0.5 fails, while
		// 2.0 passes.
		if (!(isOrdered (new CellValue (1.0), zoomFactor))) {
			JOptionPane.showMessageDialog (SettingsPanel.this, messages[8], messages[6], JOptionPane.INFORMATION_MESSAGE);
			return (false);
		}
		// No option is written unless every check above has passed, so a rejected form leaves the
		// stored options as they were.
		try {
			WindowSettingsPanel.getOptions(settings).xMin = xMin.getValue();
			WindowSettingsPanel.getOptions(settings).xMax = xMax.getValue();
			WindowSettingsPanel.getOptions(settings).yMin = yMin.getValue();
			WindowSettingsPanel.getOptions(settings).yMax = yMax.getValue();
			WindowSettingsPanel.getOptions(settings).xStep = xStep.getValue();
			WindowSettingsPanel.getOptions(settings).yStep = yStep.getValue();
			WindowSettingsPanel.getOptions(settings).zoomFactor = zoomFactor.getValue();
		}
		catch (BaseAppException e) {
			// the values were already checked by checkField above
		}
		WindowSettingsPanel.getOptions(settings).showAxes = showAxesBox.isSelected();
		WindowSettingsPanel.getOptions(settings).showGrid = showGridBox.isSelected();
		WindowSettingsPanel.getOptions(settings).showLabels = showLabelsBox.isSelected();
		// A new Session built from the updated options replaces the global current one each time
		// validation succeeds.
		Session.current = (new Session (WindowSettingsPanel.getOptions(settings)));
		return (true);
	}

	/**
	 * Copies the stored options back into the widgets and repaints. Any unsaved edits in the
	 * fields are overwritten.
	 */
	public void refreshFields() {
		xMinField.setText (String.valueOf (WindowSettingsPanel.getOptions(settings).xMin));
		xMaxField.setText (String.valueOf (WindowSettingsPanel.getOptions(settings).xMax));
		yMinField.setText (String.valueOf (WindowSettingsPanel.getOptions(settings).yMin));
		yMaxField.setText (String.valueOf (WindowSettingsPanel.getOptions(settings).yMax));
		xStepField.setText (String.valueOf (WindowSettingsPanel.getOptions(settings).xStep));
		yStepField.setText (String.valueOf (WindowSettingsPanel.getOptions(settings).yStep));
		zoomFactorField.setText (String.valueOf (WindowSettingsPanel.getOptions(settings).zoomFactor));
		showAxesBox.setSelected (WindowSettingsPanel.getOptions(settings).showAxes);
		showGridBox.setSelected (WindowSettingsPanel.getOptions(settings).showGrid);
		showLabelsBox.setSelected (WindowSettingsPanel.getOptions(settings).showLabels);
		repaint();
	}
	// Decodes the string table: two encoded blocks of length-prefixed parts,
	// the first XORed with key 33, the second with key 94.
	static {
		// Fills the 31-slot table in order. j counts decoded parts, l is the read position in the
		// current source string, and c holds the length of the next part.
		String[] s = new String [31];
		int j = 0;
		String s1 = "";
		int k = (s1.length());
		char c = '\n';
		int l = -1;
		int key = 33;
		boolean secondBlock = false;
		do
		{
			// When the current source string has no characters, Arrays.fill puts a string in every
			// slot and the loop ends, so no slot of messages stays null.
			if (k == 0) { java.util.Arrays.fill(s, ""); break; }
			l++;
			// The initial c gives the length of the first part. Each later length is read from the
			// single char that follows a part.
			String s2 = s1.substring (l, l + c);
			char ac[] = s2.toCharArray();
			int i2 = 0;
			do
			{
				int mask;
				// The per-character mask repeats every seven characters. It is combined with the
				// block's key, so the same position decodes differently in the two blocks.
				switch (i2 % 7)
				{
					case 0:
						mask = 0x74;
						break;

					case 1:
						mask = 0x6c;
						break;

					case 2:
						mask = 0x30;
						break;

					case 3:
						mask = 0x5f;
						break;

					case 4:
						mask = 2;
						break;

					case 5:
						mask = 0x44;
						break;

					default:
						mask = 0x5a;
						break;
				}
				ac[i2] = (char)(ac[i2] ^ (key ^ mask));
				i2++;
			} while (i2 < ac.length);
			// Each decoded part is interned before it is stored in the next slot.
			s[j++] = (new String (ac)).intern();
			// Skips past the part just decoded. If characters remain, the char at the new position
			// becomes the next part's length.
			l += c;
			if (l < k)
			{
				c = s1.charAt (l);
				continue;
			}
			// After the first block runs out, the loop switches to the second source string with a
			// new key and a new initial length. After the second block it stops.
			if (secondBlock)
				break;
			s1 = "";
			k = (s1.length());
			c = '\t';
			l = -1;
			key = 94;
			secondBlock = true;
		} while (true);
		// The static field is assigned only once the whole table is built, so no constructor can
		// run against a partly filled array.
		messages = s;
	}

}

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
    private static final String[] messages;

	final ActionCommandDc settings;
	private JCheckBox optionOneBox;
	private JCheckBox optionTwoBox;
	private JCheckBox optionThreeBox;

	private JTextField firstValueField;
	private JTextField secondValueField;
	private JTextField thirdValueField;
	private JTextField fourthValueField;
	private JTextField fifthValueField;
	private JTextField sixthValueField;
	private JTextField seventhValueField;

	public SettingsPanel (ActionCommandDc config) {
		super();
		settings = config;
		setBorder (new CompoundBorder (new EmptyBorder (4, 4, 0, 4), new CompoundBorder (new EtchedBorder (EtchedBorder.LOWERED), new EmptyBorder (2, 2, 2, 2))));

		GridBagLayout layout = new GridBagLayout ();
		setLayout (layout);
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets (1, 1, 1, 1);
		c.gridheight = 1;

		setLabelConstraints (c, 0);
		JLabel oneLabel = new JLabel (messages[7]);
		layout.setConstraints (oneLabel, c);
		add (oneLabel);

		setFieldConstraints (c, 0);
		firstValueField = new JTextField (NumberFormatter.format2 (ActionCommandDc.getOptions(config).xMin));
		layout.setConstraints (firstValueField, c);
		add (firstValueField);

		setLabelConstraints (c, 1);
		JLabel twoLabel = new JLabel (messages[23]);
		layout.setConstraints (twoLabel, c);
		add (twoLabel);

		setFieldConstraints (c, 1);
		secondValueField = new JTextField (NumberFormatter.format2 (ActionCommandDc.getOptions(config).xMax));
		layout.setConstraints (secondValueField, c);
		add (secondValueField);

		setLabelConstraints (c, 2);
		JLabel threeLabel = new JLabel (messages[0]);
		layout.setConstraints (threeLabel, c);
		add (threeLabel);

		setFieldConstraints (c, 2);
		thirdValueField = new JTextField (NumberFormatter.format2 (ActionCommandDc.getOptions(config).yMin));
		layout.setConstraints (thirdValueField, c);
		add (thirdValueField);

		setLabelConstraints (c, 3);
		JLabel fourLabel = new JLabel (messages[3]);
		layout.setConstraints (fourLabel, c);
		add (fourLabel);

		setFieldConstraints (c, 3);
		fourthValueField = new JTextField (NumberFormatter.format2 (ActionCommandDc.getOptions(config).yMax));
		layout.setConstraints (fourthValueField, c);
		add (fourthValueField);

		setLabelConstraints (c, 4);
		JLabel fiveLabel = new JLabel (messages[10]);
		layout.setConstraints (fiveLabel, c);
		add (fiveLabel);

		setFieldConstraints (c, 4);
		fifthValueField = new JTextField (NumberFormatter.format2 (ActionCommandDc.getOptions(config).xStep));
		layout.setConstraints (fifthValueField, c);
		add (fifthValueField);

		setLabelConstraints (c, 5);
		JLabel sixLabel = new JLabel (messages[5]);
		layout.setConstraints (sixLabel, c);
		add (sixLabel);

		setFieldConstraints (c, 5);
		sixthValueField = new JTextField (NumberFormatter.format2 (ActionCommandDc.getOptions(config).yStep));
		layout.setConstraints (sixthValueField, c);
		add (sixthValueField);

		setLabelConstraints (c, 6);
		JLabel sevenLabel = new JLabel (messages[4]);
		layout.setConstraints (sevenLabel, c);
		add (sevenLabel);

		setFieldConstraints (c, 6);
		seventhValueField = new JTextField (NumberFormatter.format2 (ActionCommandDc.getOptions(config).step));
		layout.setConstraints (seventhValueField, c);
		add (seventhValueField);

		setLabelConstraints (c, 7);
		JLabel eightLabel = new JLabel (messages[2]);
		layout.setConstraints (eightLabel, c);
		add (eightLabel);

		setFieldConstraints (c, 7);
		optionOneBox = new JCheckBox();
		optionOneBox.setSelected (ActionCommandDc.getOptions(config).showAxes);
		layout.setConstraints (optionOneBox, c);
		add (optionOneBox);

		setLabelConstraints (c, 8);
		JLabel nineLabel = new JLabel (messages[22]);
		layout.setConstraints (nineLabel, c);
		add (nineLabel);

		setFieldConstraints (c, 8);
		optionTwoBox = new JCheckBox();
		optionTwoBox.setSelected (ActionCommandDc.getOptions(config).showGrid);
		layout.setConstraints (optionTwoBox, c);
		add (optionTwoBox);

		setLabelConstraints (c, 9);
		JLabel tenLabel = new JLabel (messages[21]);
		layout.setConstraints (tenLabel, c);
		add (tenLabel);

		setFieldConstraints (c, 9);
		optionThreeBox = new JCheckBox();
		optionThreeBox.setSelected (ActionCommandDc.getOptions(config).showLabels);
		layout.setConstraints (optionThreeBox, c);
		add (optionThreeBox);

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

	private void setLabelConstraints (GridBagConstraints c, int row) {
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = row;
	}

	private void setFieldConstraints (GridBagConstraints c, int row) {
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridx = 1;
		c.gridy = row;
	}

	private boolean checkField (CellValue testValue, JTextField entryField, String field) {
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
		if (hadError) {
			JOptionPane.showMessageDialog (
			    SettingsPanel.this,
			    String.valueOf (
			        new StringBuilder (messages[30]).append (field).append (messages[16])
			    ),
			    String.valueOf (
			        String.valueOf (
			            new StringBuilder ().append (field).append (messages[24])
			        )
			    ),
			    JOptionPane.INFORMATION_MESSAGE
			);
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
		CellValue cv_first = EntryRegistry.parse (firstValueField.getText(), FlaggedOptions.DEFAULT);
		CellValue cv_second = EntryRegistry.parse (secondValueField.getText(), FlaggedOptions.DEFAULT);
		CellValue cv_third = EntryRegistry.parse (thirdValueField.getText(), FlaggedOptions.DEFAULT);
		CellValue cv_fourth = EntryRegistry.parse (fourthValueField.getText(), FlaggedOptions.DEFAULT);
		CellValue cv_fifth = EntryRegistry.parse (fifthValueField.getText(), FlaggedOptions.DEFAULT);
		CellValue cv_sixth = EntryRegistry.parse (sixthValueField.getText(), FlaggedOptions.DEFAULT);
		CellValue cv_seventh = EntryRegistry.parse (seventhValueField.getText(), FlaggedOptions.DEFAULT);

		if (checkField (cv_first, firstValueField, messages[18])) return (false);
		if (checkField (cv_second, secondValueField, messages[29])) return (false);
		if (checkField (cv_third, thirdValueField, messages[27])) return (false);
		if (checkField (cv_fourth, fourthValueField, messages[9])) return (false);
		if (checkField (cv_fifth, fifthValueField, messages[25])) return (false);
		if (checkField (cv_sixth, sixthValueField, messages[20])) return (false);
		if (checkField (cv_seventh, seventhValueField, messages[19])) return (false);

		if (!(isOrdered (cv_first, cv_second))) {
			JOptionPane.showMessageDialog (SettingsPanel.this, messages[1], messages[13], JOptionPane.INFORMATION_MESSAGE);
			return (false);
		}
		if (!(isOrdered (cv_third, cv_fourth))) {
			JOptionPane.showMessageDialog (SettingsPanel.this, messages[17], messages[28], JOptionPane.INFORMATION_MESSAGE);
			return (false);
		}
		if (!(isOrdered (new CellValue (0.0), cv_fifth))) {
			JOptionPane.showMessageDialog (SettingsPanel.this, messages[12], messages[15], JOptionPane.INFORMATION_MESSAGE);
			return (false);
		}
		if (!(isOrdered (new CellValue (0.0), cv_sixth))) {
			JOptionPane.showMessageDialog (SettingsPanel.this, messages[14], messages[11], JOptionPane.INFORMATION_MESSAGE);
			return (false);
		}
		if (!(isOrdered (new CellValue (1.0), cv_seventh))) {
			JOptionPane.showMessageDialog (SettingsPanel.this, messages[8], messages[6], JOptionPane.INFORMATION_MESSAGE);
			return (false);
		}
		try {
			ActionCommandDc.getOptions(settings).xMin = cv_first.getValue();
			ActionCommandDc.getOptions(settings).xMax = cv_second.getValue();
			ActionCommandDc.getOptions(settings).yMin = cv_third.getValue();
			ActionCommandDc.getOptions(settings).yMax = cv_fourth.getValue();
			ActionCommandDc.getOptions(settings).xStep = cv_fifth.getValue();
			ActionCommandDc.getOptions(settings).yStep = cv_sixth.getValue();
			ActionCommandDc.getOptions(settings).step = cv_seventh.getValue();
		}
		catch (BaseAppException e) {
			// the values were already checked by checkField above
		}
		ActionCommandDc.getOptions(settings).showAxes = optionOneBox.isSelected();
		ActionCommandDc.getOptions(settings).showGrid = optionTwoBox.isSelected();
		ActionCommandDc.getOptions(settings).showLabels = optionThreeBox.isSelected();
		Session.current = (new Session (ActionCommandDc.getOptions(settings)));
		return (true);
	}

	public void refreshFields() {
		firstValueField.setText (String.valueOf (ActionCommandDc.getOptions(settings).xMin));
		secondValueField.setText (String.valueOf (ActionCommandDc.getOptions(settings).xMax));
		thirdValueField.setText (String.valueOf (ActionCommandDc.getOptions(settings).yMin));
		fourthValueField.setText (String.valueOf (ActionCommandDc.getOptions(settings).yMax));
		fifthValueField.setText (String.valueOf (ActionCommandDc.getOptions(settings).xStep));
		sixthValueField.setText (String.valueOf (ActionCommandDc.getOptions(settings).yStep));
		seventhValueField.setText (String.valueOf (ActionCommandDc.getOptions(settings).step));
		optionOneBox.setSelected (ActionCommandDc.getOptions(settings).showAxes);
		optionTwoBox.setSelected (ActionCommandDc.getOptions(settings).showGrid);
		optionThreeBox.setSelected (ActionCommandDc.getOptions(settings).showLabels);
		repaint();
	}
	// Decodes the string table: two encoded blocks of length-prefixed parts,
	// the first XORed with key 33, the second with key 94.
	static {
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
			if (k == 0) { java.util.Arrays.fill(s, ""); break; }
			l++;
			String s2 = s1.substring (l, l + c);
			char ac[] = s2.toCharArray();
			int i2 = 0;
			do
			{
				int mask;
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
			s[j++] = (new String (ac)).intern();
			l += c;
			if (l < k)
			{
				c = s1.charAt (l);
				continue;
			}
			if (secondBlock)
				break;
			s1 = "";
			k = (s1.length());
			c = '\t';
			l = -1;
			key = 94;
			secondBlock = true;
		} while (true);
		messages = s;
	}

}

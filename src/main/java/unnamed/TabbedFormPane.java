/*
 * Abstract tabbed pane with GridBag helpers for building labelled form rows, plus applyRecord,
 * which checks range texts and copies them into records of a given mode. Each row puts a
 * right-aligned label in column 0 and a field in column 1 stretching to the row end, with y
 * choosing the row. Subclasses supply focus, the caption and graph storage. The label text is
 * built once, at class load.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public abstract class TabbedFormPane extends JTabbedPane
{
	/**
	 * The cell keeps its preferred size, spans width columns and has 1-pixel insets.
	 */
	public GridBagConstraints makeConstraints(int anchor, int width, int x, int y)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = anchor;
		constraints.fill = GridBagConstraints.NONE;

		constraints.insets = new Insets(1, 1, 1, 1);
		constraints.gridheight = 1;
		constraints.gridwidth = width;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.gridx = x;
		constraints.gridy = y;
		
		return constraints;
	}
	
	/**
	 * The cell takes the rest of the row and stretches both ways. A weighty of 1 lets the row
	 * absorb spare height, while 0 keeps it tight.
	 */
	public GridBagConstraints makeFillConstraints(int weighty, int x, int y)
	{
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.BOTH;

		constraints.insets = new Insets(1, 1, 1, 1);
		constraints.gridheight = 1;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 1.0;
		constraints.weighty = weighty;
		constraints.gridx = x;
		constraints.gridy = y;
		
		return constraints;
	}
	
	public void addLabel(JComponent panel, GridBagLayout layout, int y)
	{
		JLabel fillLabel = new JLabel(label);
		// With weighty 1, this row takes up the leftover vertical space below the fields.
		layout.setConstraints(fillLabel, makeFillConstraints(1, 0, y));
		panel.add(fillLabel);
	}
	
	public JComboBox<String> addComboBox(JPanel panel, String labelText, String[] options, GridBagLayout layout, int y)
	{
		JLabel label = new JLabel(labelText);
		layout.setConstraints(label, makeConstraints(GridBagConstraints.EAST, 1, 0, y));
		panel.add(label);
		
		JComboBox<String> comboBox = new JComboBox<String>(options);
		layout.setConstraints(comboBox, makeFillConstraints(0, 1, y));
		panel.add(comboBox);
		
		return comboBox;
	}
	
	public JTextField addTextField(JPanel panel, String labelText, String initialText, GridBagLayout layout, int y)
	{
		JLabel label = new JLabel(labelText);
		layout.setConstraints(label, makeConstraints(GridBagConstraints.EAST, 1, 0, y));
		panel.add(label);
		
		JTextField textField = new JTextField(initialText);
		layout.setConstraints(textField, makeFillConstraints(0, 1, y));
		panel.add(textField);
		
		return textField;
	}
	
	public int applyRecord(int mode, int value, String lowerText, String upperText, String stepText)
	{
		BaseAppException[] array = DrawableElement.getPendingErrors();

		int result = GraphSeries.checkRange(lowerText, upperText, stepText);
		
		// With no pending errors, records change only when checkRange returns 0, and any other
		// code is returned with no record touched.
		if (array != null || result == 0)
		{
	        for (int i = 0; array != null || i < RecordTable.recordCount(); i++)
	        {
	        	GraphSeries record = RecordTable.recordAt(i);
	        	
	        	// Only records whose mode equals the given mode receive the new texts.
	        	if (array != null || record.mode == mode)
	        	{
	        		record.lowerText = lowerText;
	        		record.upperText = upperText;
	        		record.stepText = stepText;
	        		int j = value;
	        		if (array == null)
	        		{
	        			// Value is inverted: 0 becomes 1, so useDegrees is true, and 5 becomes 0,
	        			// so it is false.
	        			j = (j == 0) ? 1 : 0;
	        		}
					record.useDegrees = (j & 1) != 0;
	        	}
	        }
			
			return (array == null) ? result : 0;
		}
		else
		{
			return result;
		}
	}
	
	public void initLater(JComponent component)
	{
		// FocusComponentTask runs for the component after the current event finishes.
		SwingUtilities.invokeLater(new FocusComponentTask(this, component));
	}
	
	@Override
	public abstract void grabFocus();
	public abstract void setCaption(String caption);
	public abstract int storeGraph(int mode, int page);
	
	/**
	 * Read by addLabel and set once in the static block.
	 */
	private static final String label;
	
	// Decodes the label text.
	static
	{
		char[] chars = "".toCharArray();
		int i = 0;
		// Guards the do-while, which would otherwise index an empty array once.
		if (chars.length > 0)
		do
		{
			int mask;
			switch (i % 7)
			{
			case 0:
				mask = 33;
				break;
			case 1:
				mask = 109;
				break;
			case 2:
				mask = 68;
				break;
			case 3:
				mask = 50;
				break;
			case 4:
				mask = 42;
				break;
			case 5:
				mask = 76;
				break;
			default:
				mask = 87;
				break;
			}
			// Each character is XORed with 101 XOR a mask picked by its position mod 7.
			chars[i] = (char)(chars[i] ^ (101 ^ mask));
			i++;
		}
		while (i < chars.length);

		label = new String(chars).intern();
	}
}

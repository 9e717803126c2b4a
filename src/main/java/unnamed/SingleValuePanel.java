package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class SingleValuePanel extends JPanel implements ValueEditor {

	private JTextField inputField;
	private JTextField resultField;
	final SeriesEditorPanel owner;

	private static final String[] labels;

	static {
		String[] decoded = new String[3];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0002';
		int position = -1;
		while (true) {
			position++;
			if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			// each character is XOR-ed with a fixed seed and a seven-entry key
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 119;
					break;
				case 1:
					key = 95;
					break;
				case 2:
					key = 27;
					break;
				case 3:
					key = 104;
					break;
				case 4:
					key = 81;
					break;
				case 5:
					key = 17;
					break;
				default:
					key = 94;
					break;
				}
				chars[index] = (char) (chars[index] ^ (112 ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			break;
		}
		labels = decoded;
	}

	public SingleValuePanel(SeriesEditorPanel panel) {
		owner = panel;
		GridBagLayout gb = new GridBagLayout();
		this.setLayout(gb);
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(1, 0, 1, 0);
		c.gridheight = 1;
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = 0;
		JLabel label = new JLabel(labels[1]);
		gb.setConstraints(label, c);
		this.add(label);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridx = 1;
		c.gridy = 0;
		inputField = new JTextField();
		inputField.addKeyListener(new SpinKeyListener(panel));
		inputField.addFocusListener(new TextFieldFocusHandler(panel));
		gb.setConstraints(inputField, c);
		this.add(inputField);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 2;
		c.gridy = 0;
		label = new JLabel(labels[2]);
		gb.setConstraints(label, c);
		this.add(label);
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 3;
		c.gridy = 0;
		label = new JLabel(labels[0]);
		gb.setConstraints(label, c);
		this.add(label);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridx = 4;
		c.gridy = 0;
		resultField = new JTextField();
		resultField.setEditable(false);
		gb.setConstraints(resultField, c);
		this.add(resultField);
	}

	@Override
	public void grabFocus() {
		inputField.grabFocus();
	}

	@Override
	public void reset() {
		inputField.setText(null);
		resultField.setText(null);
	}

	@Override
	public void setText(String s) {
		inputField.setText(s);
	}

	@Override
	public void setPoint(double x, double y) {
		updateValues(x, y, true);
		DrawableElement.lastParameterText = null;
	}

	public void updateValues(double x, double y, boolean showInput) {
		BaseAppException[] errors = InfoTooltip.getFlags();
		CellValue xValue = new CellValue(x);
		CellValue yValue = new CellValue();
		SeriesEditorPanel.setEditing(owner, false);
		DrawableElement series[] = SeriesEditorPanel.getSeries(owner);
		int selected = SeriesEditorPanel.getSelected(owner);
		LineTrace trace = (LineTrace) series[selected];
		trace.emitValue(xValue, yValue);
		DrawableElement.lastParameter = new Double(x);
		updateFields(xValue, yValue, showInput);
		if (errors != null) {
			if (yValue.getType() != 0) {
				try {
					SeriesEditorPanel.getCursorPoint(owner).x = x;
					SeriesEditorPanel.getCursorPoint(owner).y = yValue.getValue();
					SeriesEditorPanel.setEditing(owner, true);
				} catch (BaseAppException e) {}
			}
		}
	}

	@Override
	public void setValue(double x, boolean showInput) {
		updateValues(x, 0.0, showInput);
	}

	public void updateFields(CellValue x, CellValue y, boolean showInput) {
		try {
			EntryRegistry.add(new NamedItem("x", x.getValue()));
			EntryRegistry.add(new NamedItem("y", y.getValue()));
		} catch (BaseAppException e) {}
		if (showInput) {
			owner.showValue(inputField, x);
			inputField.selectAll();
		}
		owner.showValue(resultField, y);
	}
}

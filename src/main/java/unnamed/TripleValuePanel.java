package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class TripleValuePanel extends JPanel implements ValueEditor {

	private JTextField xField;
	private JTextField yField;
	private JTextField inputField;
	final SeriesEditorPanel owner;

	private static final String[] labels;

	static {
		String[] decoded = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0002';
		int position = -1;
		int seed = 85;
		boolean secondPass = false;
		while (true) {
			position++;
			if (packedLength == 0) { java.util.Arrays.fill(decoded, ""); break; }
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			// each character is XOR-ed with the pass seed and a seven-entry key
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 33;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 113;
					break;
				case 4:
					key = 51;
					break;
				case 5:
					key = 26;
					break;
				default:
					key = 124;
					break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (secondPass) {
				break;
			}
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0002';
			position = -1;
			seed = 105;
			secondPass = true;
		}
		labels = decoded;
	}

	public TripleValuePanel(SeriesEditorPanel panel) {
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
		JLabel label = new JLabel(labels[2]);
		gb.setConstraints(label, c);
		this.add(label);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridx = 1;
		c.gridy = 0;
		inputField = new JTextField();
		inputField.addKeyListener(new SpinKeyListener(panel));
		inputField.addFocusListener(new TextFieldFocusHandler(panel));
		gb.setConstraints(inputField, c);
		this.add(inputField);
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = 1;
		label = new JLabel(labels[0]);
		gb.setConstraints(label, c);
		this.add(label);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridx = 1;
		c.gridy = 1;
		xField = new JTextField();
		xField.setEditable(false);
		gb.setConstraints(xField, c);
		this.add(xField);
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 2;
		c.gridy = 1;
		label = new JLabel(labels[1]);
		gb.setConstraints(label, c);
		this.add(label);
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 3;
		c.gridy = 1;
		label = new JLabel(labels[3]);
		gb.setConstraints(label, c);
		this.add(label);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridx = 4;
		c.gridy = 1;
		yField = new JTextField();
		yField.setEditable(false);
		gb.setConstraints(yField, c);
		this.add(yField);
	}

	@Override
	public void grabFocus() {
		inputField.grabFocus();
	}

	@Override
	public void reset() {
		inputField.setText(null);
		xField.setText(null);
		yField.setText(null);
	}

	@Override
	public void setText(String s) {
		inputField.setText(s);
	}

	@Override
	public void setPoint(double x, double y) {
		CellValue tValue = new CellValue();
		BaseAppException[] errors = InfoTooltip.getFlags();
		CellValue xValue = new CellValue(x);
		CellValue yValue = new CellValue(y);
		SeriesEditorPanel.setEditing(owner, false);
		DrawableElement series[] = SeriesEditorPanel.getSeries(owner);
		int selected = SeriesEditorPanel.getSelected(owner);
		ScatterTrace trace = (ScatterTrace) series[selected];
		trace.findClosest(tValue, xValue, yValue);
		updateFields(tValue, xValue, yValue, true);
		if (errors != null) {
			if (tValue.getType() != 0) {
				try {
					DrawableElement.lastParameter = new Double(tValue.getValue());
					DrawableElement.lastParameterText = null;
					SeriesEditorPanel.getCursorPoint(owner).x = xValue.getValue();
					SeriesEditorPanel.getCursorPoint(owner).y = yValue.getValue();
					SeriesEditorPanel.setEditing(owner, true);
				} catch (BaseAppException et) {}
			}
		}
	}

	@Override
	public void setValue(double t, boolean showInput) {
		CellValue tValue = new CellValue(t);
		BaseAppException[] errors = InfoTooltip.getFlags();
		CellValue xValue = new CellValue();
		CellValue yValue = new CellValue();
		SeriesEditorPanel.setEditing(owner, false);
		DrawableElement.lastParameter = new Double(t);
		DrawableElement series[] = SeriesEditorPanel.getSeries(owner);
		int selected = SeriesEditorPanel.getSelected(owner);
		ScatterTrace trace = (ScatterTrace) series[selected];
		trace.emitValues(tValue, xValue, yValue);
		updateFields(tValue, xValue, yValue, showInput);
		boolean hasPoint = xValue.getType() != 0;
		if (errors != null && hasPoint) {
			hasPoint = yValue.getType() != 0;
		}
		if (hasPoint) {
			try {
				SeriesEditorPanel.getCursorPoint(owner).x = xValue.getValue();
				SeriesEditorPanel.getCursorPoint(owner).y = yValue.getValue();
				SeriesEditorPanel.setEditing(owner, true);
			} catch (BaseAppException et) {}
		}
	}

	public void updateFields(CellValue t, CellValue x, CellValue y, boolean showInput) {
		try {
			EntryRegistry.add(new NamedItem("t", t.getValue()));
			EntryRegistry.add(new NamedItem("x", x.getValue()));
			EntryRegistry.add(new NamedItem("y", y.getValue()));
		} catch (BaseAppException et) {}
		if (showInput) {
			owner.showValue(inputField, t);
			inputField.selectAll();
		}
		owner.showValue(xField, x);
		owner.showValue(yField, y);
	}

}

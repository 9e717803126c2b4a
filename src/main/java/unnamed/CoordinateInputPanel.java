package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class CoordinateInputPanel extends JPanel implements ValueEditor {

    private JTextField xField;
    private JTextField yField;
    private JTextField inputField;
    private JTextField readOnlyField;
    final SeriesEditorPanel owner;

    private final static String labels[];

    // decodes the label table; each part is xor-ed at least once
    static {
        String[] strings = new String[5];
        int l = 0;
        String label = "";
        int m = label.length();
        char c = 2;
        int j = -1;
        int key = 34;
        int stage = -1;

        while (true) {
            if (m == 0) { java.util.Arrays.fill(strings, ""); break; }
            final char[] lblChar = label.substring(++j, j + c).toCharArray();
            int k = 0;
            do {
                int mask = switch (k % 7) {
                    case 0 -> 75;
                    case 1 -> 37;
                    case 2 -> 45;
                    case 3 -> 93;
                    case 4 -> 66;
                    case 5 -> 103;
                    default -> 89;
                };
                lblChar[k] ^= mask ^ key;
                k++;
            } while (k < lblChar.length);
            strings[l++] = (new String(lblChar)).intern();
            if ((j += c) < m) {
                c = label.charAt(j);
                continue;
            }
            if (stage == 0) {
                break;
            }
            label = "";
            m = label.length();
            c = 2;
            j = -1;
            key = 25;
            stage = 0;
        }
        labels = strings;
    }

    public CoordinateInputPanel(SeriesEditorPanel seriesEditorPanel) {
        super();
        owner = seriesEditorPanel;

        GridBagLayout gridLayout = new GridBagLayout();
        this.setLayout(gridLayout);
        GridBagConstraints gridConstraints = new GridBagConstraints();
        gridConstraints.insets = new Insets(1, 0, 1, 0);
        gridConstraints.gridheight = 1;

        JLabel label;
        GridBagConstraints constraints;

        constraints = gridConstraints;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 0;
        constraints.gridy = 0;
        label = new JLabel(labels[2]);
        gridLayout.setConstraints(label, constraints);
        this.add(label);

        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        BaseAppException[] pendingErrors = InfoTooltip.getFlags();
        constraints.gridwidth = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.gridx = 1;
        constraints.gridy = 0;
        inputField = new JTextField();
        inputField.addKeyListener(new SpinKeyListener(seriesEditorPanel));
        inputField.addFocusListener(new TextFieldFocusHandler(seriesEditorPanel));
        gridLayout.setConstraints(inputField, constraints);
        this.add(inputField);

        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 2;
        constraints.gridy = 0;
        label = new JLabel(labels[1]);
        gridLayout.setConstraints(label, constraints);
        this.add(label);

        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 3;
        constraints.gridy = 0;
        label = new JLabel(labels[4]);
        gridLayout.setConstraints(label, constraints);
        this.add(label);

        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.gridx = 4;
        constraints.gridy = 0;
        readOnlyField = new JTextField();
        readOnlyField.setEditable(false);
        gridLayout.setConstraints(readOnlyField, constraints);
        this.add(readOnlyField);

        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 0;
        constraints.gridy = 1;
        label = new JLabel(labels[0]);
        gridLayout.setConstraints(label, constraints);
        this.add(label);

        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.gridx = 1;
        constraints.gridy = 1;
        xField = new JTextField();
        xField.setEditable(false);
        gridLayout.setConstraints(xField, constraints);
        this.add(xField);

        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 2;
        constraints.gridy = 1;
        label = new JLabel(labels[1]);
        gridLayout.setConstraints(label, constraints);
        this.add(label);

        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 3;
        constraints.gridy = 1;
        label = new JLabel(labels[3]);
        gridLayout.setConstraints(label, constraints);
        this.add(label);

        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.gridx = 4;
        constraints.gridy = 1;
        yField = new JTextField();
        yField.setEditable(false);
        gridLayout.setConstraints(yField, constraints);
        this.add(yField);

        if (pendingErrors == null) {
            BaseAppException.setState(BaseAppException.getState());
        }
    }

    @Override
    public void grabFocus() {
        inputField.grabFocus();
    }

    @Override
    public void reset() {
        readOnlyField.setText(null);
        inputField.setText(null);
        xField.setText(null);
        yField.setText(null);
    }

    @Override
    public void setText(String str) {
        inputField.setText(str);
    }

    @Override
    public void setPoint(double _x, double y) {
        BaseAppException[] pendingErrors = InfoTooltip.getFlags();
        CellValue output = new CellValue();
        CellValue input = new CellValue();
        CellValue x = new CellValue(_x);
        CellValue y0 = new CellValue(y);
        SeriesEditorPanel.setEditing(owner, false);
        ((TraceRenderer) SeriesEditorPanel.getSeries(owner)[SeriesEditorPanel.getSelected(owner)])
           .seekNearest(output, input, x, y0);
        fillFields(input, output, x, y0, true);
        if (pendingErrors == null || output.getType() == 0)
            return;
        try {
            DrawableElement.lastParameter = new Double(output.getValue());
            DrawableElement.lastParameterText = null;
            SeriesEditorPanel.getCursorPoint(owner).x = x.getValue();
            SeriesEditorPanel.getCursorPoint(owner).y = y0.getValue();
            SeriesEditorPanel.setEditing(owner, true);
        } catch (BaseAppException exception) {
        }
    }

    @Override
    public void setValue(double _v, boolean flag) {
        CellValue input = new CellValue(_v);
        BaseAppException[] pendingErrors = InfoTooltip.getFlags();
        CellValue output = new CellValue();
        CellValue x = new CellValue();
        CellValue y = new CellValue();
        SeriesEditorPanel.setEditing(owner, false);
        ((TraceRenderer) SeriesEditorPanel.getSeries(owner)[SeriesEditorPanel.getSelected(owner)])
           .updateOutputs(input, output, x, y);
        DrawableElement.lastParameter = new Double(_v);
        fillFields(output, input, x, y, flag);
        if (pendingErrors == null || output.getType() == 0)
            return;
        try {
            SeriesEditorPanel.getCursorPoint(owner).x = x.getValue();
            SeriesEditorPanel.getCursorPoint(owner).y = y.getValue();
            SeriesEditorPanel.setEditing(owner, true);
        } catch (BaseAppException exception) {
        }
    }

    public void fillFields(CellValue output,
                           CellValue input,
                           CellValue x,
                           CellValue y,
                           boolean flag) {
        try {
            CellValue cellvalues[] = {
                    output, input, x, y
            };
            String names[] = { "r", "t", "x", "y" };
            for (int i = 0; i < cellvalues.length; i++)
                EntryRegistry.add(new NamedItem(names[i], cellvalues[i].getValue()));
        } catch (BaseAppException exception) {
        }
        if (flag) {
            owner.showValue(inputField, input);
            inputField.selectAll();
        }
        owner.showValue(readOnlyField, output);
        owner.showValue(xField, x);
        owner.showValue(yField, y);
    }

}

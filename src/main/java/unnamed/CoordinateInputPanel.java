/*
 * Shows one point of the selected series in a two-row grid: an editable parameter field t, and
 * read-only fields r, x and y. A caller either supplies a parameter through setValue, which asks
 * the selected TraceRenderer for the matching outputs, or supplies coordinates through setPoint,
 * which asks it for the nearest point. Both paths turn the owner's editing off, then fill the
 * fields and register the four values through fillFields. They then move the owner's cursor point
 * and turn editing back on only when their guard passes.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class CoordinateInputPanel extends JPanel implements ValueEditor {

    /**
     * Read-only output fields; tField is the only field the user can type in, and its key and
     * focus listeners report to the owner.
     */
    private JTextField xField;
    private JTextField yField;
    private JTextField tField;
    private JTextField rField;
    /**
     * Editor that holds the series list, the selected index and the cursor point that setPoint and
     * setValue update.
     */
    final SeriesEditorPanel owner;

    /**
     * Five captions filled by the static block and read by index 0 to 4 in the constructor.
     */
    private final static String labels[];

    // decodes the label table; each part is xor-ed at least once
    static {
        // Walks two length-prefixed sources, one per pass, each with its own key. Every slice's
        // characters are XORed with a seven-step mask cycle combined with the pass key, and each
        // result is interned into the next slot. If a source has length zero, every slot is filled
        // with an empty string and the loop stops.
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
            // The pre-increment skips the length character, so the slice covers the c characters
            // after it.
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
            // Advancing j by c lands on the next length character; reaching the end switches to
            // the second source, or stops after it.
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

        // Five columns over two rows: caption, field, separator caption, caption, field. Only
        // columns 1 and 4 have weightx 1, so the text fields take all extra width while the
        // captions keep their preferred size.
        GridBagLayout gridLayout = new GridBagLayout();
        this.setLayout(gridLayout);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(1, 0, 1, 0);
        constraints.gridheight = 1;

        JLabel label;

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
        tField = new JTextField();
        tField.addKeyListener(new SpinKeyListener(seriesEditorPanel));
        tField.addFocusListener(new TextFieldFocusHandler(seriesEditorPanel));
        gridLayout.setConstraints(tField, constraints);
        this.add(tField);

        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 2;
        constraints.gridy = 0;
        // Column 2 reuses the same caption in both rows, between the left and right field pairs.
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
        rField = new JTextField();
        rField.setEditable(false);
        gridLayout.setConstraints(rField, constraints);
        this.add(rField);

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
        // Sends focus to tField, the only editable field.
        tField.grabFocus();
    }

    @Override
    public void reset() {
        // Clears all four fields, so stale outputs never sit beside an empty parameter.
        rField.setText(null);
        tField.setText(null);
        xField.setText(null);
        yField.setText(null);
    }

    @Override
    public void setText(String str) {
        // Sets only the parameter field; r, x and y keep their current text until setValue or
        // setPoint recomputes them.
        tField.setText(str);
    }

    @Override
    public void setPoint(double xValue, double yValue) {
        BaseAppException[] pendingErrors = InfoTooltip.getFlags();
        CellValue t = new CellValue();
        CellValue r = new CellValue();
        CellValue x = new CellValue(xValue);
        CellValue y = new CellValue(yValue);
        // Editing is switched off before the lookup, so if the cast fails or the guard below
        // returns, the cursor stays hidden rather than marking an old point.
        SeriesEditorPanel.setEditing(owner, false);
        ((TraceRenderer) SeriesEditorPanel.getSeries(owner)[SeriesEditorPanel.getSelected(owner)])
           .seekNearest(t, r, x, y);
        // showT is true here, so the parameter found for the clicked coordinates overwrites
        // tField.
        fillFields(r, t, x, y, true);
        // The cursor moves only when getFlags returned non-null and the lookup gave t a non-zero
        // type. For example, a point with no matching parameter leaves editing off and the cursor
        // where it was.
        if (pendingErrors == null || t.getType() == 0)
            return;
        try {
            DrawableElement.lastParameter = new Double(t.getValue());
            DrawableElement.lastParameterText = null;
            SeriesEditorPanel.getCursorPoint(owner).x = x.getValue();
            SeriesEditorPanel.getCursorPoint(owner).y = y.getValue();
            SeriesEditorPanel.setEditing(owner, true);
        } catch (BaseAppException exception) {
        }
    }

    @Override
    public void setValue(double tValue, boolean showT) {
        CellValue t = new CellValue(tValue);
        BaseAppException[] pendingErrors = InfoTooltip.getFlags();
        CellValue r = new CellValue();
        CellValue x = new CellValue();
        CellValue y = new CellValue();
        SeriesEditorPanel.setEditing(owner, false);
        ((TraceRenderer) SeriesEditorPanel.getSeries(owner)[SeriesEditorPanel.getSelected(owner)])
           .updateOutputs(t, r, x, y);
        // lastParameter is stored before the guard, so it is set even when the cursor is not
        // updated.
        DrawableElement.lastParameter = new Double(tValue);
        fillFields(r, t, x, y, showT);
        // Unlike setPoint, the guard checks r's type, because here t is the given input and r is
        // computed.
        if (pendingErrors == null || r.getType() == 0)
            return;
        try {
            SeriesEditorPanel.getCursorPoint(owner).x = x.getValue();
            SeriesEditorPanel.getCursorPoint(owner).y = y.getValue();
            SeriesEditorPanel.setEditing(owner, true);
        } catch (BaseAppException exception) {
        }
    }

    public void fillFields(CellValue r,
                           CellValue t,
                           CellValue x,
                           CellValue y,
                           boolean showT) {
        try {
            // values and names are matched by position, so each value is registered under r, t, x
            // or y in that order.
            CellValue values[] = {
                    r, t, x, y
            };
            String names[] = { "r", "t", "x", "y" };
            for (int i = 0; i < values.length; i++)
                EntryRegistry.add(new NamedItem(names[i], values[i].getValue()));
        } catch (BaseAppException exception) {
        }
        // With showT false the parameter text the user is typing stays as typed. With showT true
        // it is replaced, and selectAll lets the next keystroke overwrite it.
        if (showT) {
            owner.showValue(tField, t);
            tField.selectAll();
        }
        owner.showValue(rField, r);
        owner.showValue(xField, x);
        owner.showValue(yField, y);
    }

}

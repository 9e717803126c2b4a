package unnamed;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Mouse tool with panels for editing the values of a series.
 * 
 * Displays a crosshair cursor while editing.
 * 
 */
public class SeriesEditorPanel extends InfoTooltip
{
    private GraphWindow window;              // frame data and operations
    private GraphCanvas canvas;              // coordinate system
    private DrawableElement series[];        // series being edited

    private JPanel container;       // container panel
    private JPanel functionPanel;   // editing panel for mode 0
    private JPanel polarPanel;      // editing panel for mode 1
    private JPanel parametricPanel; // editing panel for mode 2

    private ValueEditor editor;     // interface to the entry fields

    private boolean editing = false;      // cursor is painted while editing

    private Point2D.Double cursorPoint = new Point2D.Double(-20, -20);  // cursor location
    private int selected = 0;                                           // selected series

    /** Encoded strings used by this tool. */
    private static final String[] labels;
    static
    {
        String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int length = data.length();
        int segmentLength = '\u0102';
        int pos = -1;
        int key = 90;
        boolean secondPart = false;
        while(true)
        {
            pos++;
            if (length == 0) { java.util.Arrays.fill(decoded, ""); break; }
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            for(int index = 0; index < chars.length; index++)
            {
                int mask;
                switch(index % 7)
                {
                case 0: mask = 121; break;
                case 1: mask = 27; break;
                case 2: mask = 17; break;
                case 3: mask = 84; break;
                case 4: mask = 107; break;
                case 5: mask = 33; break;
                default: mask = 92; break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();

            // each following segment is prefixed by its length
            pos += segmentLength;
            if(pos < length)
            {
                segmentLength = data.charAt(pos);
            }
            else if(!secondPart)
            {
                // continue with the second encoded block
                data = "";
                length = data.length();
                segmentLength = 5;
                pos = -1;
                key = 82;
                secondPart = true;
            }
            else
            {
                break;
            }
        }
        labels = decoded;
    }


    public SeriesEditorPanel(GraphWindow window)
    {
        this.window = window;
        this.canvas = window.canvas;
        this.series = window.elements;

        // create editing panels
        container = new JPanel(new BorderLayout(0, 1)); // vgap = 1
        container.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), labels[1]));

        // create series selection listener
        ItemComboBox combo = new ItemComboBox(series, 65535);
        combo.addActionListener(new SelectionListener(this));
        container.add(combo, BorderLayout.NORTH);

        // create editing panels
        functionPanel = new SingleValuePanel(this);
        polarPanel = new CoordinateInputPanel(this);
        parametricPanel = new TripleValuePanel(this);

        // activate first series
        if(series.length > 0) selectSeries(selected);

        // initialize tool handler
        this.mouseListener = new CursorDragHandler(this);
        this.mouseMotionListener = (MouseMotionListener) mouseListener;

        // set tool help message
        this.tooltipText = labels[0];
    }


    /**
     * Add the editing panel to the frame panel.
     */
    @Override
    public void install(JPanel panel)
    {
        super.install(panel);

        window.panel.add(container, BorderLayout.SOUTH);
        window.panel.validate();
    }


    /**
     * Remove the editing panel from the frame panel.
     */
    @Override
    public void uninstall(JPanel panel)
    {
        super.uninstall(panel);

        window.panel.remove(container);
        window.panel.validate();
    }


    /**
     * Draw the cursor.
     */
    @Override
    public void paintOverlay(JPanel panel, Graphics g)
    {
        if(!editing) return;

        // cursor screen location
        int sx = canvas.toScreenX(cursorPoint.x);
        int sy = canvas.toScreenY(cursorPoint.y);

        // draw cursor
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        g2.fillOval(sx - 2, sy - 2, 5, 5);
        g2.drawLine(sx - 5, sy - 5, sx + 5, sy + 5);
        g2.drawLine(sx + 5, sy - 5, sx - 5, sy + 5);
        g2.dispose();
    }


    /**
     * Select the current series.
     */
    public void selectSeries(int elementIndex)
    {
        this.selected = elementIndex;

        // clear and display another editing panel
        container.remove(functionPanel);
        container.remove(polarPanel);
        container.remove(parametricPanel);

        switch(series[selected].graph.mode)
        {
        case 0:
            container.add(functionPanel, BorderLayout.SOUTH);
            editor = (ValueEditor) functionPanel;
            break;

        case 1:
            container.add(polarPanel, BorderLayout.SOUTH);
            editor = (ValueEditor) polarPanel;
            break;

        case 2:
            container.add(parametricPanel, BorderLayout.SOUTH);
            editor = (ValueEditor) parametricPanel;
            break;
        }

        SwingUtilities.invokeLater(new RefreshLayoutTask(this));
    }


    private void applyValue(double value)
    {
        DrawableElement.lastParameterText = null;

        // apply the value
        editor.setValue(value, true);
        window.panel.repaint();
    }


    // evaluate and apply a text entry
    private void applyText(String s)
    {
        // evaluate value
        Double value = GraphSeries.evaluate(s, "", series[selected].graph.useDegrees);

        // ignore invalid entries
        if(value == null) return;

        DrawableElement.lastParameterText = s;

        editor.setValue(value.doubleValue(), false);
        editor.setText(s);

        window.panel.repaint();
    }


    // package accessors

    static void setEditing(SeriesEditorPanel tool, boolean editing)
    {
        tool.editing = editing;
    }

    static DrawableElement[] getSeries(SeriesEditorPanel tool)
    {
        return tool.series;
    }

    static int getSelected(SeriesEditorPanel tool)
    {
        return tool.selected;
    }

    static Point2D.Double getCursorPoint(SeriesEditorPanel tool)
    {
        return tool.cursorPoint;
    }

    static void applyValue(SeriesEditorPanel tool, double value)
    {
        tool.applyValue(value);
    }

    static void applyText(SeriesEditorPanel tool, String s)
    {
        tool.applyText(s);
    }

    static GraphWindow getWindow(SeriesEditorPanel tool)
    {
        return tool.window;
    }

    static GraphCanvas getCanvas(SeriesEditorPanel tool)
    {
        return tool.canvas;
    }

    static ValueEditor getEditor(SeriesEditorPanel tool)
    {
        return tool.editor;
    }
}

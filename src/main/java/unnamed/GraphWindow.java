package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The graph window: draws the visible graphs of the function list on a {@link GraphCanvas} and offers the
 * graph tools (coordinates, zoom box, zoom in, zoom out, trace, zero, minimum, maximum, intersection), the
 * standard, square and previous window, the window settings and Back.
 */
public class GraphWindow extends JPanel {

    /** Height kept below the plot for the panel of a tool. */
    private static final int TOOL_PANEL_HEIGHT = 80;

    private static final int COORDINATES = 0, ZOOM_BOX = 1, ZOOM_IN = 2, ZOOM_OUT = 3, TRACE = 4, ZERO = 5,
            MINIMUM = 6, MAXIMUM = 7, INTERSECTION = 8;
    private static final String[] TOOL_NAMES = { "Coordinates", "Zoom box", "Zoom in", "Zoom out", "Trace",
            "Zero", "Minimum", "Maximum", "Intersection" };

    private static int state = 1;

    /** The drawing surface, made by {@link InitGraphTask} once the plot has its size. */
    public GraphCanvas canvas;
    /** The plot: shows the canvas image and the overlay of the current tool. */
    JPanel plotComponent;
    /** Holds the plot and, below it, the panel of the current tool. */
    JPanel panel;
    /** The traces of the visible graphs. */
    DrawableElement[] elements;

    private ValueTooltip valueTooltip;
    private InfoTooltip tool;
    private final JComboBox<String> toolChooser;
    private final Vector<Integer> toolCodes = new Vector<Integer>();
    private volatile RedrawThread redrawThread;
    private Session shownWindow = Session.current;

    public GraphWindow() {
        super(new BorderLayout());
        elements = new DrawableElement[RecordTable.countVisible()];
        for (int i = 0, count = 0; i < RecordTable.recordCount(); ++i) {
            final GraphSeries record = RecordTable.recordAt(i);
            if (!record.visible) {
                continue;
            }
            switch (record.mode) {
            case 0:
                elements[count++] = new LineTrace(record);
                break;
            case 1:
                elements[count++] = new TraceRenderer(record);
                break;
            case 2:
                elements[count++] = new ScatterTrace(record);
                break;
            }
        }
        elements = DrawableElement.filterReadable(elements);

        plotComponent = new JPanel() {
            @Override
            public Dimension getPreferredSize() {
                final int height = panel == null ? 0 : panel.getHeight() - TOOL_PANEL_HEIGHT;
                return new Dimension(super.getPreferredSize().width, Math.max(1, height));
            }

            @Override
            protected void paintComponent(final Graphics g) {
                super.paintComponent(g);
                if (canvas != null) {
                    g.drawImage(canvas.getImage(), 0, 0, null);
                }
                if (tool != null) {
                    tool.paintOverlay(this, g);
                }
            }
        };
        panel = new JPanel(new BorderLayout());
        panel.add(plotComponent, BorderLayout.NORTH);
        add(panel, BorderLayout.CENTER);

        // the tools that the graphs allow: the analysis tools need one (intersection two) function graphs
        final int functions = DrawableElement.countMatching(elements, 0);
        final Vector<String> names = new Vector<String>();
        for (int code = COORDINATES; code <= INTERSECTION; code++) {
            if ((code == TRACE && elements.length == 0) || (code >= ZERO && functions < 1)
                    || (code == INTERSECTION && functions < 2)) {
                continue;
            }
            toolCodes.add(Integer.valueOf(code));
            names.add(TOOL_NAMES[code]);
        }
        toolChooser = new JComboBox<String>(names);
        toolChooser.setMaximumRowCount(names.size());
        toolChooser.addActionListener(e -> chooseTool(toolCodes.get(toolChooser.getSelectedIndex()).intValue()));
        final JButton back = new JButton("Back");
        back.addActionListener(e -> DialogPanelUtil.removeFromDialog(this));
        final JPanel top = new JPanel(new BorderLayout(2, 0));
        top.add(toolChooser, BorderLayout.CENTER);
        top.add(back, BorderLayout.EAST);
        add(top, BorderLayout.NORTH);

        final JPanel commands = new JPanel(new GridLayout(1, 4, 1, 0));
        addCommand(commands, "Standard", () -> canvas.saveBounds());
        addCommand(commands, "Square", () -> canvas.zoomToFit());
        addCommand(commands, "Previous", () -> canvas.swapBounds());
        final JButton windowButton = new JButton("Window");
        windowButton.setMargin(new Insets(2, 0, 2, 0));
        windowButton.setFont(windowButton.getFont().deriveFont(Font.PLAIN));
        windowButton.addActionListener(e -> DialogPanelUtil.showInDialog(this, new WindowSettingsPanel()));
        commands.add(windowButton);
        add(commands, BorderLayout.SOUTH);

        SwingUtilities.invokeLater(new InitGraphTask(this));
        refresh();
        SwingUtilities.invokeLater(new FocusRequestTask(this));
    }

    /** Adds a button that changes the window of the canvas and draws again. */
    private void addCommand(final JPanel row, final String caption, final Runnable change) {
        final JButton button = new JButton(caption);
        button.setMargin(new Insets(2, 0, 2, 0));
        button.setFont(button.getFont().deriveFont(Font.PLAIN));
        button.addActionListener(e -> {
            if (canvas != null) {
                change.run();
                refresh();
            }
        });
        row.add(button);
    }

    /** Switches to the tool of the given code. */
    private void chooseTool(final int code) {
        if (canvas == null) {
            return;
        }
        switch (code) {
        case ZOOM_BOX:
            selectTool(new ZoomBoxTool(this));
            break;
        case ZOOM_IN:
            selectTool(new CrosshairPanel(this));
            break;
        case ZOOM_OUT:
            selectTool(new ZoomOutTool(this));
            break;
        case TRACE:
            selectTool(new SeriesEditorPanel(this));
            break;
        case ZERO:
            selectTool(new CursorTool(this));
            break;
        case MINIMUM:
            selectTool(new EllipseEditor(this, false));
            break;
        case MAXIMUM:
            selectTool(new EllipseEditor(this, true));
            break;
        case INTERSECTION:
            selectTool(new PlotHelper(this));
            break;
        default:
            selectTool(valueTooltip);
            break;
        }
    }

    /** Makes the given tool the current one. */
    private void selectTool(final InfoTooltip newTool) {
        if (tool != null) {
            tool.uninstall(plotComponent);
        }
        tool = newTool;
        tool.install(plotComponent);
        panel.validate();
        repaint();
    }

    /** Draws the graphs again. */
    void refresh() {
        SwingUtilities.invokeLater(new RefreshTask(this));
    }

    /** Keeps a point of the plot inside the plot area. */
    void snapTo(final Point p) {
        p.x = Math.max(0, Math.min(p.x, canvas.getWidth() - 1));
        p.y = Math.max(0, Math.min(p.y, canvas.getHeight() - 1));
    }

    /** Applies the window settings when the window is shown again after they were changed. */
    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);
        if (visible && canvas != null && shownWindow != Session.current) {
            shownWindow = Session.current;
            SwingUtilities.invokeLater(new ApplyViewTask(this, Session.current));
        }
    }

    static int getState() {
        return state;
    }

    static int getCheckState() {
        return 0;
    }

    static JComponent getFocusComponent(final GraphWindow window) {
        return window.toolChooser;
    }

    static void setValueTooltip(final GraphWindow window, final ValueTooltip tooltip) {
        window.valueTooltip = tooltip;
    }

    static void addValueTooltip(final GraphWindow window, final ValueTooltip tooltip) {
        window.selectTool(tooltip);
    }

    static RedrawThread getRedrawThread(final GraphWindow window) {
        return window.redrawThread;
    }

    static void setRedrawThread(final GraphWindow window, final RedrawThread thread) {
        window.redrawThread = thread;
    }
}

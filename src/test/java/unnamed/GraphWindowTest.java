/*
 * Opens the graph window in the calculator dialog over graphs added straight to RecordTable. It
 * then drives the window's tools with synthetic mouse and key events and reads the results from
 * the drawn image, the canvas bounds and the variables in EntryRegistry. RecordTable,
 * EntryRegistry, Session and the DrawableElement parameter fields are static state, and clean()
 * clears them before and after every test. Drawing runs on a RedrawThread, so each step that
 * redraws waits in awaitDrawn() before pixels or bounds are read, and analysis results are awaited
 * by polling EntryRegistry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import MiroLin.CalculatorDialog;

/** The graph window and its tools, opened in the calculator dialog and driven through their listeners. */
class GraphWindowTest {
    private CalculatorDialog dialog;
    private GraphWindow window;

    @BeforeEach
    void clean() throws Exception {
        edt(() -> {
            RecordTable.clear();
            EntryRegistry.clear();
            Session.reset();
            DrawableElement.lastParameter = null;
            DrawableElement.lastParameterText = null;
            return null;
        });
    }

    @AfterEach
    void close() throws Exception {
        edt(() -> {
            MenuSelectionManager.defaultManager().clearSelectedPath();
            // dialog is null when a test fails before open().
            if (dialog != null) dialog.dispose();
            return null;
        });
        // Clearing again after the test leaves no graphs, variables or window changes for later
        // tests that share the same static state.
        clean();
    }

    // ---- the window draws the visible graphs with axes, grid and labels -------------------------

    @Test
    void drawsGraphsInTheirColoursWithAxesGridAndLabels() throws Exception {
        // Each graph gets a colour index, a range and a step. The fourth is hidden before the
        // window opens.
        graph(0, "x^2", "", 2, "-100", "100", "0.1");
        graph(1, "5", "", 4, "0", "6.3", "0.05");
        graph(2, "t", "-t", 5, "-8", "8", "0.1");
        graph(0, "x+1", "", 5, "-100", "100", "0.1");
        RecordTable.recordAt(3).visible = false;
        open();
        GraphCanvas c = window.canvas;
        BufferedImage img = (BufferedImage) c.getImage();
        // Each probe is a point on one curve, in that curve's colour: x^2 at 1.5 is 2.25; r = 5 at
        // 45° is 5·cos(π/4) ≈ 3.5355 on both axes; (t, -t) at t = -4 is (-4, 4).
        assertTrue(near(img, c.toScreenX(1.5), c.toScreenY(2.25), Palette.getColor(2)), "x^2");
        assertTrue(near(img, c.toScreenX(3.5355), c.toScreenY(3.5355), Palette.getColor(4)), "polar r=5");
        assertTrue(near(img, c.toScreenX(-4), c.toScreenY(4), Palette.getColor(5)), "parametric (t,-t)");
        // x + 1 at -6 is -5. The visible parametric graph shares colour 5 but passes through (-6,
        // 6), so a match here could only come from the hidden graph.
        assertFalse(near(img, c.toScreenX(-6), c.toScreenY(-5), Palette.getColor(5)), "hidden graph x+1");
        // (0, 7.5) lies on the y axis above the curves, and (7, -7.5) lies on the x = 7 grid line.
        // The dark-pixel strip sits just under the x axis at the right edge, where the last x
        // tick's label belongs.
        assertEquals(Color.BLACK.getRGB(), img.getRGB(c.toScreenX(0), c.toScreenY(7.5)), "y axis");
        assertEquals(new Color(135, 233, 255).getRGB(), img.getRGB(c.toScreenX(7), c.toScreenY(-7.5)), "grid");
        assertTrue(darkPixels(img, c.getWidth() - 30, c.toScreenY(0) + 4, 30, 16) > 0, "label of the last x tick");
    }

    @Test
    void axesGridAndLabelsFollowTheWindowSettings() throws Exception {
        Session.current.showGrid = false;
        Session.current.showLabels = false;
        Session.current.showAxes = false;
        open();
        GraphCanvas c = window.canvas;
        BufferedImage img = (BufferedImage) c.getImage();
        // With all three switches off, the same probes find plain white and no dark pixels.
        assertEquals(Color.WHITE.getRGB(), img.getRGB(c.toScreenX(0), c.toScreenY(7.5)));
        assertEquals(Color.WHITE.getRGB(), img.getRGB(c.toScreenX(7), c.toScreenY(-7.5)));
        assertEquals(0, darkPixels(img, c.getWidth() - 30, c.toScreenY(0) + 4, 30, 16));
    }

    @Test
    void aMinimumJustAboveATickStillDrawsTheGrid() throws Exception {
        Session.current.xMin = 0.001;   // the tick at 0 rounds onto pixel 0
        open();
        GraphCanvas c = window.canvas;
        BufferedImage img = (BufferedImage) c.getImage();
        // The grid line at x = 7 must still be drawn.
        assertEquals(new Color(135, 233, 255).getRGB(), img.getRGB(c.toScreenX(7), c.toScreenY(-7.5)));
    }

    // ---- coordinates, zoom box, previous/standard window ----------------------------------------

    @Test
    void coordinatesAndZoomBoxAndPreviousWindow() throws Exception {
        graph(0, "x^2", "", 2, "-100", "100", "0.1");
        open();
        GraphCanvas c = window.canvas;
        int px = c.toScreenX(2), py = c.toScreenY(3);
        // With the default Coordinates tool, a press opens a popup. Its first selected menu
        // element holds labels whose texts contain the pressed pixel's toValueX and toValueY, each
        // followed by a space.
        mouse(MouseEvent.MOUSE_PRESSED, px, py);
        String readout = edt(() -> {
            StringBuilder sb = new StringBuilder();
            for (Component l : all((Container) MenuSelectionManager.defaultManager().getSelectedPath()[0].getComponent(), JLabel.class))
                sb.append(((JLabel) l).getText()).append(' ');
            return sb.toString();
        });
        assertTrue(readout.contains(c.toValueX(px) + " ") && readout.contains(c.toValueY(py) + " "), readout);
        mouse(MouseEvent.MOUSE_RELEASED, px, py);

        tool("Zoom box");
        // Only the press and release corners count toward the result: the new bounds are x from -5
        // to 5 and y from -2 to 6, within 0.1 for pixel rounding.
        mouse(MouseEvent.MOUSE_PRESSED, c.toScreenX(-5), c.toScreenY(6));
        mouse(MouseEvent.MOUSE_DRAGGED, c.toScreenX(0), c.toScreenY(0));
        mouse(MouseEvent.MOUSE_RELEASED, c.toScreenX(5), c.toScreenY(-2));
        awaitDrawn();
        Session b = c.getBounds();
        assertEquals(-5, b.xMin, 0.1);
        assertEquals(5, b.xMax, 0.1);
        assertEquals(-2, b.yMin, 0.1);
        assertEquals(6, b.yMax, 0.1);

        // The first Previous returns to the standard -10..10 window and a second one to the zoom
        // box window; Standard restores -10..10 on both axes.
        click("Previous");
        assertEquals(-10, c.getBounds().xMin, 1e-9);
        assertEquals(10, c.getBounds().yMax, 1e-9);
        click("Previous");
        assertEquals(-5, c.getBounds().xMin, 0.1);
        click("Standard");
        assertEquals(-10, c.getBounds().xMin, 1e-9);
        assertEquals(-10, c.getBounds().yMin, 1e-9);
    }

    @Test
    void zoomInAndOutUseTheZoomFactorAndSquareEvensTheScales() throws Exception {
        Session.current.zoomFactor = 4;
        open();
        GraphCanvas c = window.canvas;
        tool("Zoom in");
        // Zoom in with factor 4 at (2, 4): the 20-wide x range becomes 20 / 4 = 5, centred on the
        // clicked point.
        mouse(MouseEvent.MOUSE_PRESSED, c.toScreenX(2), c.toScreenY(4));
        mouse(MouseEvent.MOUSE_RELEASED, c.toScreenX(2), c.toScreenY(4));
        awaitDrawn();
        assertEquals(5, c.getBounds().xMax - c.getBounds().xMin, 1e-9);
        assertEquals(2, (c.getBounds().xMax + c.getBounds().xMin) / 2, 0.1);
        assertEquals(4, (c.getBounds().yMax + c.getBounds().yMin) / 2, 0.1);
        tool("Zoom out");
        // Zoom out from the 5-wide window gives 5 · 4 = 20 on x, and y is 20 wide too.
        mouse(MouseEvent.MOUSE_PRESSED, c.toScreenX(1), c.toScreenY(4));
        mouse(MouseEvent.MOUSE_RELEASED, c.toScreenX(1), c.toScreenY(4));
        awaitDrawn();
        assertEquals(20, c.getBounds().xMax - c.getBounds().xMin, 1e-9);
        assertEquals(20, c.getBounds().yMax - c.getBounds().yMin, 1e-9);
        click("Square");
        // Square makes the units per pixel equal on both axes for the current canvas size.
        assertEquals(c.getBounds().xScale(c.getWidth()), c.getBounds().yScale(c.getHeight()), 1e-9);
    }

    // ---- trace by mouse and arrow keys, values stored as variables ------------------------------

    @Test
    void traceFollowsEachKindOfGraphAndStoresTheValues() throws Exception {
        graph(0, "x^2", "", 2, "-100", "100", "0.1");
        graph(1, "5", "", 4, "0", "6.3", "0.05");
        graph(2, "t", "-t", 5, "-8", "8", "0.1");
        open();
        GraphCanvas c = window.canvas;
        tool("Trace");
        // A press at x = 1.5 traces the first graph. The stored x lies within 0.1 of the press,
        // and the stored y is exactly x^2.
        mouse(MouseEvent.MOUSE_PRESSED, c.toScreenX(1.5), c.toScreenY(0));
        double x = variable("x");
        assertEquals(1.5, x, 0.1);
        assertEquals(x * x, variable("y"), 1e-9);

        // The up arrow in the panel's first text field moves the trace forward by the first
        // element's step.
        JTextField input = edt(() -> (JTextField) all(window.panel, JTextField.class).get(0));
        edt(() -> {
            input.dispatchEvent(new KeyEvent(input, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
        assertEquals(x + window.elements[0].step, variable("x"), 1e-9);
        assertEquals(variable("x") * variable("x"), variable("y"), 1e-9);

        JComboBox<?> series = edt(() -> (JComboBox<?>) all(window.panel, ItemComboBox.class).get(0));
        edt(() -> { series.setSelectedIndex(1); return null; });
        // An empty EDT task lets events queued by the selection run before the mouse press.
        edt(() -> null);
        // On the circle r = 5, the screen point of (0, 5) is θ ≈ π/2; x and y are stored as r·cos
        // θ and r·sin θ.
        mouse(MouseEvent.MOUSE_PRESSED, c.toScreenX(0), c.toScreenY(5));
        assertEquals(Math.PI / 2, variable("t"), 0.05);
        assertEquals(5, variable("r"), 1e-9);
        assertEquals(5 * Math.cos(variable("t")), variable("x"), 1e-9);
        assertEquals(5 * Math.sin(variable("t")), variable("y"), 1e-9);

        edt(() -> { series.setSelectedIndex(2); return null; });
        edt(() -> null);
        // A drag traces as well: at (3, -3) the parametric (t, -t) gives t ≈ 3.
        mouse(MouseEvent.MOUSE_DRAGGED, c.toScreenX(3), c.toScreenY(-3));
        assertEquals(3, variable("t"), 0.1);
        assertEquals(variable("t"), variable("x"), 1e-9);
        assertEquals(-variable("t"), variable("y"), 1e-9);
    }

    // ---- zero, minimum, intersection over a dragged range ---------------------------------------

    @Test
    void zeroMinimumAndIntersectionAreFoundMarkedAndStored() throws Exception {
        // Element indices 0 to 3 follow the order the graphs are added.
        graph(0, "x^2-2", "", 2, "-100", "100", "0.1");
        graph(0, "(x-1)^2+2", "", 4, "-100", "100", "0.1");
        graph(0, "x", "", 5, "-100", "100", "0.1");
        graph(0, "4-x", "", 3, "-100", "100", "0.1");
        open();
        tool("Zero");
        // Zero on element 0 over 0..3: x^2 - 2 = 0 at √2.
        assertMarked(0, 3, Math.sqrt(2), 0);
        tool("Minimum");
        // choose(0, 1) puts element 1, (x-1)^2+2, in the first chooser; its minimum over -2..3 is
        // at (1, 2).
        choose(0, 1);
        assertMarked(-2, 3, 1, 2);
        tool("Intersection");
        // The intersection takes two choosers: x and 4 - x meet where x = 4 - x, at (2, 2).
        choose(0, 2);
        choose(1, 3);
        assertMarked(0, 3, 2, 2);
    }

    @Test
    void maximumAndARangeWithoutResult() throws Exception {
        graph(0, "3-(x+1)^2", "", 2, "-100", "100", "0.1");
        open();
        tool("Maximum");
        BufferedImage unmarked = plot();
        // 3 - (x+1)^2 peaks at x = -1 with value 3, inside -4..2.
        assertMarked(-4, 2, -1, 3);
        EntryRegistry.clear();
        // Over 3..6 the function only falls, and no x may be stored. With nothing appearing to
        // poll for, a fixed wait is used in place of the loop in assertMarked.
        drag(3, 6);
        Thread.sleep(500);
        edt(() -> null);
        assertNull(EntryRegistry.find("x"));
        // The image equals the one taken before the first result, so the earlier mark is gone as
        // well. Here (0, 0) only places the ring, and both counts must be 0.
        assertArrayEquals(new int[] { 0, 0 }, differing(unmarked, plot(), 0, 0));
    }

    @Test
    void analysisToolsNeedEnoughFunctionGraphs() throws Exception {
        graph(2, "t", "-t", 5, "-8", "8", "0.1");
        open();
        assertEquals(List.of("Coordinates", "Zoom box", "Zoom in", "Zoom out", "Trace"), tools());
        // The records stay, so the next window is built with the parametric graph plus one
        // function graph.
        edt(() -> { dialog.dispose(); return null; });
        graph(0, "x", "", 5, "-100", "100", "0.1");
        open();
        // One function graph is enough for Maximum, but Intersection needs a second.
        assertTrue(tools().contains("Maximum"));
        assertFalse(tools().contains("Intersection"));
    }

    // ---- helpers -------------------------------------------------------------------------------------

    private static <T> T edt(Callable<T> task) throws Exception {
        // This must run off the event dispatch thread. Only Exceptions are carried back; an Error
        // such as a failed assertion escapes to invokeAndWait, which throws it wrapped in an
        // InvocationTargetException.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try { result.set(task.call()); } catch (Exception e) { failure.set(e); }
        });
        if (failure.get() != null) throw failure.get();
        return result.get();
    }

    private static void graph(int mode, String expr, String title, int colour, String lo, String hi, String step) {
        // Kind 0 uses variable x and the others use t. The colour index is passed along with its
        // Color, and every add must return 0.
        assertEquals(0, GraphSeries.addCurve(-1, mode, expr, title, mode == 0 ? "x" : "t", 0, colour,
                Palette.getColor(colour), 0, 0, false, lo, hi, step, -1));
    }

    private void open() throws Exception {
        edt(() -> {
            dialog = new CalculatorDialog(false, true);
            window = new GraphWindow();
            // Here the whole content pane goes to showInDialog.
            DialogPanelUtil.showInDialog(dialog.getContentPane(), window);
            return null;
        });
        awaitDrawn();
    }

    private void awaitDrawn() throws Exception {
        // Two empty tasks let events queued by showing the window, and any they queue in turn, run
        // before the redraw thread is read.
        edt(() -> null);
        edt(() -> null);
        RedrawThread t = GraphWindow.getRedrawThread(window);
        // Waits at most ten seconds for drawing to end and fails if the thread still runs, then
        // flushes once more for events queued meanwhile.
        t.join(10000);
        assertFalse(t.isAlive());
        edt(() -> null);
    }

    private void mouse(int id, int x, int y) throws Exception {
        edt(() -> {
            window.plotComponent.dispatchEvent(new MouseEvent(window.plotComponent, id, 0,
                    id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, x, y, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    private void drag(double from, double to) throws Exception {
        GraphCanvas c = window.canvas;
        // All three events lie on y = 0, and a drag to the midpoint comes between the press and
        // the release.
        mouse(MouseEvent.MOUSE_PRESSED, c.toScreenX(from), c.toScreenY(0));
        mouse(MouseEvent.MOUSE_DRAGGED, c.toScreenX((from + to) / 2), c.toScreenY(0));
        mouse(MouseEvent.MOUSE_RELEASED, c.toScreenX(to), c.toScreenY(0));
    }

    /** Drags the range, awaits the result and checks that it is stored, shown and marked. */
    private void assertMarked(double from, double to, double x, double y) throws Exception {
        // Clearing first makes the poll below wait for this result, not an earlier one.
        EntryRegistry.clear();
        BufferedImage before = plot();
        drag(from, to);
        // Polls up to 100 times at 50 ms, five seconds in all, flushing the EDT each time, until y
        // is stored.
        for (int i = 0; i < 100 && EntryRegistry.find("y") == null; i++) {
            Thread.sleep(50);
            edt(() -> null);
        }
        assertEquals(x, variable("x"), 1e-6);
        assertEquals(y, variable("y"), 1e-6);
        List<Component> fields = edt(() -> all(window.panel, JTextField.class));
        assertFalse(((JTextField) fields.get(0)).getText().isEmpty());
        // changed[0] counts differing pixels near the result's screen point and changed[1] the
        // rest; the mark may change only the first.
        int[] changed = differing(before, plot(), window.canvas.toScreenX(x), window.canvas.toScreenY(y));
        assertTrue(changed[0] > 0 && changed[1] == 0, "marked at the result only");
    }

    private void tool(String name) throws Exception {
        // The focus component is the tool chooser, whose items are the tool names.
        edt(() -> { ((JComboBox<?>) GraphWindow.getFocusComponent(window)).setSelectedItem(name); return null; });
    }

    private List<String> tools() throws Exception {
        return edt(() -> {
            JComboBox<?> box = (JComboBox<?>) GraphWindow.getFocusComponent(window);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < box.getItemCount(); i++) names.add((String) box.getItemAt(i));
            return names;
        });
    }

    private void choose(int box, int element) throws Exception {
        // box picks the showing ItemComboBox, whose items are element indices as Integers.
        edt(() -> { ((JComboBox<?>) all(window.panel, ItemComboBox.class).get(box)).setSelectedItem(element); return null; });
    }

    private void click(String caption) throws Exception {
        edt(() -> {
            // Every showing button with that caption is clicked, then the redraw is awaited.
            for (Component b : all(window, AbstractButton.class))
                if (caption.equals(((AbstractButton) b).getText())) ((AbstractButton) b).doClick();
            return null;
        });
        awaitDrawn();
    }

    private static double variable(String name) throws Exception {
        // Throws NullPointerException if the name is not stored.
        return edt(() -> EntryRegistry.find(name).getValue().getValue());
    }

    private BufferedImage plot() throws Exception {
        return edt(() -> {
            JPanel p = window.plotComponent;
            BufferedImage img = new BufferedImage(p.getWidth(), p.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            // Paints the plot component into a new image of its size for pixel comparison.
            p.paint(g);
            g.dispose();
            return img;
        });
    }

    /** Counts the pixels that differ within 6 pixels of (cx, cy) and elsewhere. */
    private static int[] differing(BufferedImage a, BufferedImage b, int cx, int cy) {
        int[] n = new int[2];
        for (int x = 0; x < a.getWidth(); x++)
            for (int y = 0; y < a.getHeight(); y++)
                if (a.getRGB(x, y) != b.getRGB(x, y)) n[Math.abs(x - cx) <= 6 && Math.abs(y - cy) <= 6 ? 0 : 1]++;
        return n;
    }

    private static List<Component> all(Container root, Class<?> type) {
        List<Component> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            // Only showing components are kept, but hidden containers are still searched;
            // isInstance also accepts subclasses.
            if (type.isInstance(c) && c.isShowing()) found.add(c);
            if (c instanceof Container) found.addAll(all((Container) c, type));
        }
        return found;
    }

    private static boolean near(BufferedImage img, int x, int y, Color colour) {
        for (int i = x - 3; i <= x + 3; i++)
            for (int j = y - 3; j <= y + 3; j++) {
                Color p = new Color(img.getRGB(i, j));
                // A summed channel difference below 60 counts as the colour; the 7 by 7 square
                // must lie inside the image.
                if (Math.abs(p.getRed() - colour.getRed()) + Math.abs(p.getGreen() - colour.getGreen())
                        + Math.abs(p.getBlue() - colour.getBlue()) < 60) return true;
            }
        return false;
    }

    private static int darkPixels(BufferedImage img, int x, int y, int w, int h) {
        int n = 0;
        for (int i = x; i < x + w; i++)
            for (int j = y; j < y + h; j++)
                if ((img.getRGB(i, j) & 0xff) < 100) n++;
        return n;
    }
}

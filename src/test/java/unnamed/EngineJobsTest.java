/*
 * Exercises the expression engine directly, one test per job: typed text through EntryRegistry, a
 * CharClass parse followed by resolve or evaluate, graph series that step a variable, the zero,
 * extremum and intersect commands, the solver, and cancelling a long run. Background runs report
 * through ErrorListener.onError, which Outcome captures behind a latch so the test thread can wait
 * for it. Each test gets an emptied registry and a visible frame whose panel is passed to the
 * engine, so tests can see the frame disabled during a run.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test per engine job, through the engine's classes as the program joins them. */
class EngineJobsTest {
    JFrame frame;
    JPanel panel;

    /** Collects the one onError call of a background run. */
    static class Outcome implements ErrorListener {
        final CountDownLatch done = new CountDownLatch(1);
        CellValue result;
        Exception error;
        boolean onEventThread;

        public void onError(CellValue value, Exception exception) {
            result = value;
            error = exception;
            // The thread is recorded so tests can check that the listener is called on the event
            // thread.
            onEventThread = SwingUtilities.isEventDispatchThread();
            done.countDown();
        }

        Outcome await() throws InterruptedException {
            // A run that never reports fails here after 60 seconds instead of hanging the test.
            assertTrue(done.await(60, TimeUnit.SECONDS), "no answer from the background run");
            return this;
        }
    }

    @BeforeEach
    void open() throws Exception {
        // The registry is static, so it is emptied first; otherwise names added by one test would
        // be seen by the next.
        EntryRegistry.clear();
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            panel = new JPanel();
            frame.add(panel);
            frame.setSize(300, 200);
            frame.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** Typed text becomes a result, with the calculator's options; variables are read at run time. */
    @Test
    void typedExpressionsGiveTheirValues() throws Exception {
        EntryRegistry.add(new NamedItem("a", 3.0));
        assertEquals("1,024", EntryRegistry.parse("2^10", FlaggedOptions.DEFAULT).toString());
        assertEquals(7.0, EntryRegistry.parse("a*2+1", FlaggedOptions.DEFAULT).getValue());
        assertEquals("true", EntryRegistry.parse("7 mod 3 = 1 and not (2 > 3_D)", FlaggedOptions.DEFAULT).toString());
        assertNull(EntryRegistry.parse("b*2", FlaggedOptions.DEFAULT));

        CharClass parser = new CharClass(FlaggedOptions.DEFAULT);
        parser.parse("x^2 + x");
        NamedItem x = (NamedItem) parser.getEntries().get(0);
        // x is bound to a CellValue. Setting it to 2 gives 4 + 2 = 6, and changing that same
        // CellValue to 3 gives 9 + 3 = 12 without a new parse, so values are read when the result
        // is taken.
        x.setValue(new CellValue(2.0));
        assertEquals(6.0, parser.getResult().getValue());
        x.getValue().setValue(3.0);
        assertEquals(12.0, parser.getResult().getValue());
    }

    /** The calculator's check-then-evaluate form: an unbound name is an error at its place; else the listener gets the result. */
    @Test
    void evaluateReportsResultOrErrorAtItsPlace() throws Exception {
        CharClass parser = new CharClass(FlaggedOptions.DEFAULT);
        parser.parse("1 + h1 * zz");
        Vector names = parser.getEntries();
        ((NamedItem) names.get(0)).setValue(new CellValue(4.0));
        // Only the first entry is bound, so resolve throws at once with code 19 and position 9,
        // which is where zz starts in "1 + h1 * zz"; so entry 0 is h1.
        BaseAppException unknown = assertThrows(BaseAppException.class, () -> parser.resolve(panel, new Outcome()));
        assertEquals(19, unknown.getErrorCode());
        assertEquals(9, parser.getErrorPosition());

        ((NamedItem) names.get(1)).setValue(new CellValue(0.5));
        // With zz at 0.5, the listener gets 1 + 4 * 0.5 = 3 on the event thread, and the frame is
        // enabled afterwards.
        Outcome ok = new Outcome();
        parser.resolve(panel, ok);
        ok.await();
        assertNull(ok.error);
        assertEquals(3.0, ok.result.getValue());
        assertTrue(ok.onEventThread);
        assertTrue(frame.isEnabled());

        CharClass failing = new CharClass(FlaggedOptions.DEFAULT);
        failing.parse("2 + 1/(3-3)");
        Outcome bad = new Outcome();
        // 3-3 is 0, so the division fails in the background; position 5 is the slash.
        failing.evaluate(panel, bad);
        bad.await();
        assertEquals(10, ((BaseAppException) bad.error).getErrorCode());
        assertEquals("Division by zero", bad.error.getMessage());
        assertEquals(5, failing.getErrorPosition());
    }

    /** A graph expression is parsed once and re-run as its variable is stepped in place. */
    @Test
    void graphSeriesStepsItsVariable() throws Exception {
        // The results show degrees here: sin 30° * 2 = 1 and sin 90° * 2 = 2, each got by setting
        // x in place and rerunning the same parse.
        CharClass series = GraphSeries.parse("sin(x)*2", "x", true, true);
        NamedItem x = NamedItem.findByName("x", series.getEntries());
        x.getValue().setValue(30.0);
        assertEquals(1.0, GraphSeries.evaluateParsed(series), 1e-12);
        x.getValue().setValue(90.0);
        assertEquals(2.0, GraphSeries.evaluateParsed(series), 1e-12);
        assertEquals(Math.sin(1.0) * 2, GraphSeries.evaluate("sin(x)*2", "x", false), 1e-12);

        // Here parse returns null and leaves the error in static fields; position 2 is the q.
        assertNull(GraphSeries.parse("x*q", "x", false, true));
        assertEquals(19, GraphSeries.errorCode);
        assertEquals(2, GraphSeries.errorPosition);
    }

    /** A long computation shows the progress dialog after its delay; Cancel stops it. */
    @Test
    void cancelStopsLongComputation() throws Exception {
        CharClass parser = new CharClass(FlaggedOptions.DEFAULT);
        // The function is at least sqrt(1) + 1 = 2 everywhere, so it has no zero and the search
        // over ±1E6 runs until it is cancelled.
        parser.parse("zero(\"sqrt(x^2+1)+sin(x)^2+cos(x)^2\";-1E6;1E6)");
        Outcome outcome = new Outcome();
        long start = System.currentTimeMillis();
        SwingUtilities.invokeAndWait(() -> parser.evaluate(panel, outcome));
        // evaluate disables the frame before it returns, while the run continues in the
        // background.
        assertFalse(frame.isEnabled());

        JButton cancel = null;
        while (cancel == null && System.currentTimeMillis() - start < 30000) {
            Thread.sleep(100);
            cancel = findCancel();
        }
        assertNotNull(cancel, "the progress dialog did not show");
        assertTrue(System.currentTimeMillis() - start >= 1900);
        JButton button = cancel;
        SwingUtilities.invokeAndWait(button::doClick);
        outcome.await();
        // Cancel ends the run with code 27, enables the frame again and closes the dialog.
        assertEquals(27, ((BaseAppException) outcome.error).getErrorCode());
        assertEquals("Calculation cancelled", outcome.error.getMessage());
        assertTrue(frame.isEnabled());
        assertNull(findCancel());
    }

    private static JButton findCancel() throws Exception {
        JButton[] found = new JButton[1];
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find(JOptionPane.class, w);
                    if (pane != null) {
                        found[0] = find(JButton.class, pane);
                    }
                }
            }
        });
        return found[0];
    }

    private static <T> T find(Class<T> type, Component c) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T t = find(type, child);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The solver's command: names bind to the table rows; the solved variable is local; bounds optional. */
    @Test
    void solverSolvesForOneVariable() throws Exception {
        CharClass rows = new CharClass(FlaggedOptions.DEFAULT);
        rows.parse("a*x^2 = 8");
        Vector table = rows.getEntries();
        NamedItem.findByName("a", table).getValue().setValue(2.0);
        NamedItem.findByName("x", table).getValue().setValue(1.0);

        CharClass solver = new CharClass(FlaggedOptions.DEFAULT);
        // Passing the table makes a and x refer to its entries. With a at 2, a*x^2 = 8 has roots
        // ±2: the guess 1.0 with no bounds gives 2, and bounds -5 and 0 give -2. a*x^2 = -8 has no
        // real root and fails with code 15.
        solver.parse("solve(\"a*x^2 = 8\";x;1.0;;)", table);
        Outcome outcome = new Outcome();
        solver.evaluate(panel, outcome);
        assertEquals(2.0, outcome.await().result.getValue(), 1e-12);

        solver.parse("solve(\"a*x^2 = 8\";x;1.0;-5;0)", table);
        assertEquals(-2.0, solver.getResult().getValue(), 1e-12);
        solver.parse("solve(\"a*x^2 = -8\";x;1.0;;)", table);
        assertEquals(15, assertThrows(BaseAppException.class, solver::getResult).getErrorCode());

        BaseAppException syntax = assertThrows(BaseAppException.class,
                () -> solver.parse("solve(\"a*x^2 = \";x;1.0;;)", table));
        assertEquals(5, syntax.getErrorCode());
        assertEquals(8, solver.getErrorPosition() - 7);
    }

    /** The graph tools' commands over a dragged range, run in the background. */
    @Test
    void graphToolsFindZeroExtremaAndIntersection() throws Exception {
        // The expected answers are where the result lies, not the function's value there: sqrt(2),
        // x = 1 for the minimum of (x-1)^2+3, π/2 for sin on 0..3, and x = 2, where x^2 meets x+2
        // inside 0..5.
        String[][] cases = {
            {"zero(\"x^2-2\";0.5;3)", "1.4142135624"},
            {"fmin(\"(x-1)^2+3\";-2;4)", "1"},
            {"fmax(\"sin(x)\";0;3)", "1.5707963268"},
            {"intersect(\"x^2\";\"x+2\";0;5)", "2"},
        };
        for (String[] c : cases) {
            Outcome outcome = new Outcome();
            GraphSeries.parse(c[0], "", false, false).evaluate(panel, outcome);
            outcome.await();
            assertNull(outcome.error, c[0]);
            // Results are rounded with the argument 10 before comparison, the same number of
            // decimals the expected strings carry.
            assertEquals(Double.parseDouble(c[1]), SeriesMath.round(outcome.result, new CellValue(10)).getValue(), c[0]);
        }
        Outcome none = new Outcome();
        // x is smallest at the start of the range, 0, and this run fails with code 15.
        GraphSeries.parse("fmin(\"x\";0;1)", "", false, false).evaluate(panel, none);
        assertEquals(15, ((BaseAppException) none.await().error).getErrorCode());
    }
}

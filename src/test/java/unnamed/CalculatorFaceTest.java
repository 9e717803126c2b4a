/*
 * Builds the full calculator through ETSMain with both constructor arguments true and drives it as
 * a user would, by dispatching synthetic mouse and key events to its keys, tiles, text field and
 * lists. Setup takes the MainPanel, its DrawingCanvas and the SelectionTool editor out of the
 * dialog. Teardown closes menus, quits and turns tooltips off, so static state does not carry into
 * the next test. Every read and write goes through edt, and evaluate waits on the editor's history
 * because results arrive after the triggering event returns.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import MiroLin.ETSMain;

/** The calculator face as ETSMain builds it, driven through its mouse and key listeners. */
class CalculatorFaceTest {
    private ETSMain calc;
    private MainPanel main;
    private DrawingCanvas canvas;
    private SelectionTool tool;

    @BeforeEach
    void start() throws Exception {
        edt(() -> {
            calc = new ETSMain(true, true);
            // The MainPanel is component 0 of the content pane; the menu test relies on each
            // screen taking this same slot.
            main = (MainPanel) calc.getCalculator().getContentPane().getComponent(0);
            canvas = main.canvas;
            tool = (SelectionTool) canvas.editor;
            return null;
        });
    }

    @AfterEach
    void stop() throws Exception {
        edt(() -> {
            MenuSelectionManager.defaultManager().clearSelectedPath();
            calc.quit();
            // Tooltips are a static switch, so they are turned off for the tests that follow.
            ETSMain.showToolTip(false);
            return null;
        });
    }

    // ---- keys build 2+3*4, '=' shows 14 with its name, the name is a value ------------

    @Test
    void keysBuildAnExpressionAndEqualsShowsResultAndName() throws Exception {
        // With these codes the input reads 2+3*4. Multiplication binds first, so = gives 2+12 =
        // 14; cell 62 repeats the input and cell 61 holds the value.
        press(3, 21, 4, 23, 5);
        assertEquals("2+3*4", edt(this::input));
        evaluate(() -> press(25));
        assertEquals("2+3*4", line(62));
        assertEquals("14", line(61));
        String name = edt(() -> lineCell(64).getLabels()[0]);
        assertTrue(name.matches("[A-Za-z]\\w*"), name);

        edt(() -> { click(lineCell(64)); return null; });   // the name replaces the selected input
        press(23, 3);
        assertEquals(name + "*2", edt(this::input));
        evaluate(() -> press(25));
        // 28 = 14*2, which shows that the inserted name stands for the earlier result.
        assertEquals("28", line(61));

        edt(() -> { click(lineCell(62)); return null; });   // a display line inserts its text
        assertEquals(name + "*2", edt(this::input));
    }

    // ---- Enter evaluates; an error shows its message and moves the caret -----------------------

    @Test
    void enterEvaluatesAndAnErrorMovesTheCaret() throws Exception {
        // The text ends after an open parenthesis and a plus, so evaluation fails; Enter on the
        // text field is what starts it.
        evaluate(() -> { type("1+2*(3+"); key(KeyEvent.VK_ENTER, 0); });
        assertNotNull(line(61));
        // A failed run still adds a history entry that holds the error, and that entry is what
        // evaluate waits for.
        assertNotNull(edt(() -> tool.history.getError(tool.history.size() - 1)));
        assertFalse(edt(() -> lineCell(64).isVisible()));
        int caret = edt(() -> SelectionTool.getTextField(tool).getCaretPosition());
        assertTrue(caret > 0 && caret <= 7, "caret " + caret);
    }

    // ---- Backspace and Clear; Clear on an empty line clears the display ------------------------

    @Test
    void backspaceAndClear() throws Exception {
        // Code 3 typed 2 in the first test, so code 19 must remove it and leave the 1 typed by
        // code 2.
        press(2, 3, 19);
        assertEquals("1", edt(this::input));
        evaluate(() -> press(25));
        // The first Clear empties the input but leaves the result line showing. A second Clear on
        // the empty input hides both display lines.
        press(20);
        assertEquals("", edt(this::input));
        assertTrue(edt(() -> lineCell(61).isVisible()));
        press(20);
        assertFalse(edt(() -> lineCell(61).isVisible() || lineCell(62).isVisible()));
    }

    // ---- the angle tile turns sin 30 from radians to degrees, the format tile changes the display

    @Test
    void angleAndFormatTiles() throws Exception {
        evaluate(() -> { type("sin(30)"); press(25); });
        // sin(30) in radians is about -0.988, and the display may write its minus as U+2212, so
        // that sign is swapped for an ASCII hyphen before parsing.
        double radians = Double.parseDouble(line(61).replace('\u2212', '-'));
        assertEquals(Math.sin(30), radians, 1e-6);
        // Index 0 of tile 79 switches to degrees, so the same input now gives sin 30° = 0.5 and
        // sets the shared default options.
        evaluate(() -> { tile(79).setSelectedIndex(0); type("sin(30)"); press(25); });
        assertEquals("0.5", line(61));
        assertTrue(FlaggedOptions.DEFAULT.useDegrees);

        evaluate(() -> { type("123456"); press(25); });
        String normal = line(61);
        edt(() -> { tile(81).setSelectedIndex(1); return null; });
        assertNotEquals(normal, line(61));
        // useDegrees and verbose are static, so starting the editor afresh must set both back to
        // false.
        edt(() -> { main.canvas.editor.start(); return null; });      // New resets the tiles
        assertFalse(FlaggedOptions.DEFAULT.useDegrees || FlaggedOptions.verbose);
    }

    // ---- pages of function keys, hotkeys, a key with several forms -----------------------------

    @Test
    void functionPagesHotkeysAndChoiceLists() throws Exception {
        IconPanel first = edt(() -> canvas.grid.keys[0]);
        // Index 1 of tile 67 shows another page of function keys, where the first key becomes
        // sinh. Index 0 brings the first page back for the steps below.
        edt(() -> { tile(67).setSelectedIndex(1); return null; });
        assertEquals("sinh", edt(() -> first.getLabels()[0]));
        edt(() -> { tile(67).setSelectedIndex(0); return null; });
        // Ctrl+6 inserts sin(x) with its x selected, so the next typing replaces the placeholder
        // argument.
        edt(() -> { key(KeyEvent.VK_6, InputEvent.CTRL_DOWN_MASK); return null; });
        assertEquals("sin(x)", edt(this::input));
        assertEquals("x", edt(() -> SelectionTool.getTextField(tool).getSelectedText()));
        edt(() -> { key(KeyEvent.VK_6, 0); return null; });          // without Ctrl nothing is pressed
        assertEquals("sin(x)", edt(this::input));

        int before = edt(() -> canvas.grid.getComponentCount());
        // log has two forms, so the key adds a choice overlay as component 0 of the grid instead
        // of inserting text.
        press(37);                                                      // log: two forms, a choice list
        assertEquals(before + 1, (int) edt(() -> canvas.grid.getComponentCount()));
        edt(() -> {
            JMenuItem second = (JMenuItem) PopupOverlay.getMenu((PopupOverlay) canvas.grid.getComponent(0)).getComponent(1);
            second.doClick();
            return null;
        });
        assertTrue(edt(this::input).contains("log(x;b)"));
    }

    // ---- ClickAdapter / KeyHandler branches: pressed look, release outside, consumed Enter ------------

    @Test
    void pressedLookReleaseOutsideAndConsumedEnter() throws Exception {
        IconPanel seven = edt(() -> canvas.grid.keys[16]);
        edt(() -> {
            // The press sets hovered, and leaving with the button held clears it. The release at x
            // 80 lies outside the key and must not insert anything.
            seven.dispatchEvent(new MouseEvent(seven, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 3, 3, 1, false, MouseEvent.BUTTON1));
            assertTrue(seven.hovered);
            seven.dispatchEvent(new MouseEvent(seven, MouseEvent.MOUSE_EXITED, 0, InputEvent.BUTTON1_DOWN_MASK, 80, 3, 0, false));
            assertFalse(seven.hovered);
            seven.dispatchEvent(new MouseEvent(seven, MouseEvent.MOUSE_RELEASED, 0, 0, 80, 3, 1, false, MouseEvent.BUTTON1));
            return null;
        });
        assertEquals("", edt(this::input));
        edt(() -> {
            type("1+1");
            KeyEvent enter = new KeyEvent(SelectionTool.getTextField(tool), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
            enter.consume();
            SelectionTool.getTextField(tool).dispatchEvent(enter);
            return null;
        });
        // Evaluation runs in the background, so the test waits briefly before checking that no
        // history entry appeared; with no entry, evaluate would have nothing to wait for.
        Thread.sleep(200);
        assertEquals(0, (int) edt(() -> tool.history.size()));
    }

    // ---- STO plain and with x, RCL, the memory indicator follows cell 0 -----------------------

    @Test
    void storeRecallAndIndicator() throws Exception {
        assertEquals("", line(85));
        evaluate(() -> { type("6"); press(25); });
        // Code 27 opens a ButtonPicker as component 0 of the grid. Typing 0 in its list picks cell
        // 0, and Enter stores the result 6, after which cell 85 shows M.
        edt(() -> { press(27); return null; });
        JList list = edt(this::memoryList);
        edt(() -> { typed(list, '0'); keyOn(list, KeyEvent.VK_ENTER); return null; });
        assertEquals("6", edt(() -> ButtonPicker.getCell(0).toString()));
        assertEquals("M", line(85));

        // With 2 in the input, Right changes the store mode before Enter, and cell 0 becomes 6 * 2
        // = 12.
        edt(() -> { SelectionTool.getTextField(tool).setText("2"); press(27); return null; });
        JList sto = edt(this::memoryList);
        edt(() -> { typed(sto, '0'); keyOn(sto, KeyEvent.VK_RIGHT); keyOn(sto, KeyEvent.VK_ENTER); return null; });
        assertEquals(12.0, edt(() -> ButtonPicker.getCell(0).getValue()), 1e-12);

        // Code 28 opens the same picker for recall. Choosing cell 0 puts 12 into the input, and
        // the picker leaves the grid.
        edt(() -> { SelectionTool.getTextField(tool).setText(""); press(28); return null; });
        JList rcl = edt(this::memoryList);
        edt(() -> { typed(rcl, '0'); keyOn(rcl, KeyEvent.VK_ENTER); return null; });
        assertEquals("12", edt(this::input));
        assertFalse(edt(() -> canvas.grid.getComponent(0) instanceof ButtonPicker));
    }

    // ---- key tooltips follow ETSMain.showToolTip -----------------------------------------------

    @Test
    void tooltipsFollowShowToolTip() throws Exception {
        IconPanel sin = edt(() -> canvas.grid.keys[5]);
        // The tooltip is set when the mouse enters the key, so enter is dispatched again after
        // each switch.
        edt(() -> { ETSMain.showToolTip(true); enter(sin); return null; });
        assertNotNull(edt(sin::getToolTipText));
        edt(() -> { ETSMain.showToolTip(false); enter(sin); return null; });
        assertNull(edt(sin::getToolTipText));
    }

    // ---- menus and toolbar open the screens; New starts afresh ---------------------------------

    @Test
    void menusOpenTheScreensAndNewStartsAfresh() throws Exception {
        evaluate(() -> { type("1"); press(25); });
        JMenuBar bar = edt(() -> (JMenuBar) ((JPanel) main.getComponent(1)).getComponent(0));
        Class<?>[] screens = { SolverPanel.class, ColumnEditorPanel.class, TablePanel.class };
        for (int i = 0; i < 3; i++) {
            // Items 2 to 4 of the first menu open the screens in the order of the screens array.
            // Each screen replaces the content pane's first component and is removed before the
            // next one opens.
            int item = i + 2;
            Component shown = edt(() -> {
                ((JMenuItem) bar.getMenu(0).getMenuComponent(item)).doClick();
                return calc.getCalculator().getContentPane().getComponent(0);
            });
            assertEquals(screens[i], shown.getClass());
            edt(() -> { DialogPanelUtil.removeFromDialog((JPanel) shown); return null; });
        }
        Component functions = edt(() -> {
            ((JMenuItem) bar.getMenu(1).getMenuComponent(4)).doClick();
            return calc.getCalculator().getContentPane().getComponent(0);
        });
        assertEquals(RecordTablePanel.class, functions.getClass());
        edt(() -> { DialogPanelUtil.removeFromDialog((JPanel) functions); return null; });

        // Item 0 of the first menu is New: it empties the history and hides the result line left
        // by the first evaluation.
        edt(() -> { ((JMenuItem) bar.getMenu(0).getMenuComponent(0)).doClick(); return null; });
        assertEquals(0, (int) edt(() -> tool.history.size()));
        assertFalse(edt(() -> lineCell(61).isVisible()));
    }

    // ---- ChoiceData: every inserted form is known to the engine's parser -----------------------------

    @Test
    void everyInsertedFormParses() throws Exception {
        for (int code = 29; code < ChoiceData.items.length; code++) {
            String[] forms = ChoiceData.getChoices(code);
            for (int k = 0; forms != null && k < forms.length; k++) {
                String f = forms[k].trim();
                if (f.startsWith("solve("))
                    continue;
                // Each form is made parseable according to its shape. intersect gets a fixed pair
                // of functions. Forms that quote "f" get x^2-2 and the range 0;2. Calls get 0.5
                // for each single-letter x, n, k, a or b. pi, e and rand stand alone, not gets a
                // comparison, ! and ^2 follow a 3, and anything else goes between 3 and 2 as a
                // binary operator.
                String text = f.startsWith("intersect(") ? "intersect(\"x\";\"2-x\";0;2)"
                        : f.contains("\"f\"") ? f.replace("\"f\"", "\"x^2-2\"").replace("a;b", "0;2")
                        : f.indexOf('(') > 0 ? f.replaceAll("\\b[xnkab]\\b", "0.5")
                        : f.matches("pi|e|rand") ? f : f.equals("not") ? "not 1<2"
                        : f.equals("!") || f.equals("^2") ? "3" + f : "3 " + f + " 2";
                CharClass parser = new CharClass(FlaggedOptions.DEFAULT);
                parser.parse(text);
                // An empty entry list means the text left no free name, so every placeholder was
                // replaced.
                assertTrue(parser.getEntries().isEmpty(), text);
            }
        }
        assertEquals(2, ChoiceData.findMatches("round").length);
        assertArrayEquals(new String[] { "sin(x)" }, ChoiceData.findMatches("sin"));
        assertNull(ChoiceData.findMatches("si"));
        ChoiceData.toolTipsEnabled = false;
        assertNull(ChoiceData.getTooltip(29));
    }

    // ---- helpers --------------------------------------------------------------------------------------

    private String input() {
        return SelectionTool.getTextField(tool).getText();
    }

    private IconPanel lineCell(int mode) {
        for (IconPanel c : canvas.document.display.children)
            if (c.mode == mode)
                return c;
        throw new AssertionError("no display cell " + mode);
    }

    private String line(int mode) throws Exception {
        // A hidden cell reads as null, which lets tests tell a hidden line apart from an empty
        // one.
        return edt(() -> lineCell(mode).isVisible() ? lineCell(mode).getLabels()[0] : null);
    }

    private Tile tile(int mode) {
        for (Tile t : canvas.document.tiles)
            if (t.mode == mode)
                return t;
        throw new AssertionError();
    }

    private JList memoryList() {
        // While the picker is open it is component 0 of the grid; its list sits in a scroll pane
        // inside the picker's first panel.
        ButtonPicker picker = (ButtonPicker) canvas.grid.getComponent(0);
        JPanel panel = (JPanel) picker.getComponent(0);
        return (JList) ((javax.swing.JScrollPane) panel.getComponent(0)).getViewport().getView();
    }

    /** Clicks the keys with these codes (current page). */
    private void press(int... codes) throws Exception {
        // Each code clicks the first key on the current page with that mode code. A code that is
        // not on the page is passed over without failing.
        edt(() -> {
            for (int code : codes)
                for (IconPanel c : canvas.grid.keys)
                    if (c.getModeCode() == code) {
                        click(c);
                        break;
                    }
            return null;
        });
    }

    private void click(IconPanel c) {
        // Press and release both land at (3,3), inside the key, so the pair counts as a click.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 3, 3, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 3, 3, 1, false, MouseEvent.BUTTON1));
    }

    private void enter(IconPanel c) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_ENTERED, 0, 0, 3, 3, 0, false));
    }

    private void type(String s) {
        SelectionTool.getTextField(tool).setText(s);
    }

    private void key(int code, int modifiers) {
        keyOn(SelectionTool.getTextField(tool), code, modifiers);
    }

    private static void keyOn(Component c, int code) {
        keyOn(c, code, 0);
    }

    private static void keyOn(Component c, int code, int modifiers) {
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
    }

    private static void typed(Component c, char ch) {
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ch));
    }

    interface Action { void run() throws Exception; }

    /** Runs the action on the EDT and waits until the history has grown (evaluation is asynchronous). */
    private void evaluate(Action action) throws Exception {
        int size = edt(() -> tool.history.size());
        edt(() -> { action.run(); return null; });
        // The action must add at least one history entry within 10 seconds or the loop fails. The
        // size is polled every 20 ms, and each read runs on the event thread.
        long end = System.currentTimeMillis() + 10000;
        while (edt(() -> tool.history.size()) == size) {
            assertTrue(System.currentTimeMillis() < end, "evaluation did not finish");
            Thread.sleep(20);
        }
    }

    static <T> T edt(Callable<T> task) throws Exception {
        // Nested calls, such as press inside an edt block, run directly, because invokeAndWait
        // throws when it is called from the event thread.
        if (SwingUtilities.isEventDispatchThread())
            return task.call();
        Object[] out = new Object[1];
        Throwable[] err = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            // Any Throwable is caught inside the runnable, so it comes back here unwrapped and is
            // rethrown as an Error or an Exception.
            try { out[0] = task.call(); } catch (Throwable e) { err[0] = e; }
        });
        if (err[0] instanceof Error)
            throw (Error) err[0];
        if (err[0] != null)
            throw (Exception) err[0];
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }
}

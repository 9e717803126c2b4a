/*
 * Drives the calculator dialog's record list and the panels it opens through real Swing components
 * on the event dispatch thread, checking both what is shown and what RecordTable and Session hold
 * afterwards. Each test starts from open(), which builds a new dialog with the list in it, and
 * top() tells which panel a button or click has put in the dialog. Option panes are caught by an
 * application-wide hierarchy listener that records each message and answers it. Tests can
 * therefore count messages and choose Yes or No through reply.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import MiroLin.CalculatorDialog;

/** The function list, the function form, the window settings and the value table, inside the calculator dialog. */
class GraphListTest {
    private CalculatorDialog dialog;
    private RecordTablePanel list;
    /**
     * Messages of the option panes shown; each is answered with {@code reply} (OK / Yes unless set). The box is made
     * modeless as it shows, so that another test kit's timer, which disposes modal boxes unanswered, leaves it.
     */
    private final List<String> messages = new ArrayList<>();
    private int reply = JOptionPane.YES_OPTION;
    /**
     * Fires for every hierarchy event in the application, but only a JOptionPane that has just
     * become showing passes the test, so each box is recorded once and not again when it hides.
     * The value is set through invokeLater, after the showing event has been handled, and reply is
     * read at that moment; setting a pane's value is what closes its dialog.
     */
    private final AWTEventListener answer = ev -> {
        if (ev instanceof HierarchyEvent && ((HierarchyEvent) ev).getComponent() instanceof JOptionPane
                && (((HierarchyEvent) ev).getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0
                && ((HierarchyEvent) ev).getComponent().isShowing()) {
            JOptionPane pane = (JOptionPane) ((HierarchyEvent) ev).getComponent();
            messages.add(String.valueOf(pane.getMessage()));
            ((JDialog) SwingUtilities.getWindowAncestor(pane)).setModalityType(Dialog.ModalityType.MODELESS);
            SwingUtilities.invokeLater(() -> pane.setValue(reply));
        }
    };

    @BeforeEach
    void open() throws Exception {
        // Registered before the dialog is built so that boxes shown while opening are answered
        // too; the mask limits it to hierarchy events.
        Toolkit.getDefaultToolkit().addAWTEventListener(answer, AWTEvent.HIERARCHY_EVENT_MASK);
        // The lastParameter fields are static on DrawableElement, so they are reset here to keep
        // one test from seeing another's value.
        edt(() -> {
            AppInit.initAll();
            DrawableElement.lastParameter = null;
            DrawableElement.lastParameterText = null;
            dialog = new CalculatorDialog(false, true);
            list = new RecordTablePanel();
            // showInDialog is given the content pane's first component and the list; top() reads
            // that same slot, and confirm() expects the list there again after each form closes.
            DialogPanelUtil.showInDialog(dialog.getContentPane().getComponent(0), list);
            return null;
        });
    }

    @AfterEach
    void close() throws Exception {
        edt(() -> {
            // Closes any menu still open before the dialog goes away.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            dialog.dispose();
            return null;
        });
        // Removed only after the dialog is disposed, so a box shown while disposing is still
        // answered.
        Toolkit.getDefaultToolkit().removeAWTEventListener(answer);
    }

    // ---- new graphs of each kind, style, colour, show/hide, edit, delete, delete all ----------

    @Test
    void functionListAddsEditsAndDeletesGraphsOfEachKind() throws Exception {
        // Kind 0 is a function of x, kinds 1 and 2 are in t, as the stored variable fields below
        // show.
        ComboPanel form = newGraph(0);
        edt(() -> text(form, 0).setText("x^2"));
        confirm(form);
        ComboPanel polar = newGraph(1);
        edt(() -> text(polar, 0).setText("2"));
        confirm(polar);
        ComboPanel param = newGraph(2);
        edt(() -> { text(param, 0).setText("cos(t)"); text(param, 1).setText("sin(t)"); return null; });
        confirm(param);

        // Each confirm returns to the list; records keep the order they were added, and a new
        // graph gets order 1 and palette colour 5 when the form's defaults are left alone.
        assertSame(list, top());
        assertEquals(3, RecordTable.recordCount());
        GraphSeries f = RecordTable.recordAt(0), p = RecordTable.recordAt(1), q = RecordTable.recordAt(2);
        assertEquals("x^2 0 x 1", f.expression + " " + f.mode + " " + f.variable + " " + f.order);
        assertEquals("2 1 t 0", p.expression + " " + p.mode + " " + p.variable + " " + p.lowerText);
        assertEquals("cos(t) sin(t) 2 t", q.expression + " " + q.yExpression + " " + q.mode + " " + q.variable);
        assertEquals(Palette.colors[5], f.color);

        // Columns as edited here: 0 the visibility check box, 1 the expression, 2 the line style,
        // 3 the colour.
        JTable table = RecordTablePanel.getTable(list);
        edt(() -> {
            assertEquals(3, table.getRowCount());
            table.editCellAt(0, 2);                                   // line style
            RecordTablePanel.getStyleEditor(list).setSelectedIndex(3);
            table.editCellAt(0, 3);                                   // colour
            RecordTablePanel.getColorEditor(list).setSelectedIndex(2);
            table.editCellAt(1, 0);                                   // hide the polar graph
            ((JCheckBox) table.getEditorComponent()).doClick();
            // Painting into an off-screen image runs the table's renderers over the edited rows
            // without needing a visible screen.
            list.paint(new BufferedImage(list.getWidth(), list.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
            return null;
        });
        assertEquals(3, f.lineStyle);
        assertEquals(Palette.colors[2], f.color);
        assertFalse(p.visible);

        // A MOUSE_CLICKED event with click count 2 inside row 0's expression cell opens the edit
        // form, already filled, in the list's place.
        ComboPanel edit = edt(() -> {                                 // a double click edits the row
            Rectangle r = table.getCellRect(0, 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
            return (ComboPanel) top();
        });
        assertEquals("x^2", edt(() -> text(edit, 0).getText()));
        edt(() -> text(edit, 0).setText("x^3"));
        confirm(edit);
        // Editing changes the record in place: it keeps order 1 and the count stays 3.
        assertEquals("x^3 1 3", RecordTable.recordAt(0).expression + " " + RecordTable.recordAt(0).order + " " + RecordTable.recordCount());

        // A MOUSE_PRESSED with button 3 and the popup-trigger flag set, over row 1, opens the row
        // menu in the dialog's layered pane; its second item deletes that row.
        edt(() -> {                                                   // the popup menu deletes a row
            Rectangle r = table.getCellRect(1, 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
            JPopupMenu menu = find(dialog.getLayeredPane(), JPopupMenu.class, 0);
            ((JMenuItem) menu.getComponent(1)).doClick();
            return null;
        });
        // Once the polar row at index 1 is removed, the parametric record moves up to index 1,
        // hence mode 2 there.
        assertEquals(2, RecordTable.recordCount());
        assertEquals(2, RecordTable.recordAt(1).mode);
        // The third button of the list deletes every record after a confirmation box, which the
        // listener answers with Yes.
        edt(() -> { button(list, 2).doClick(); return null; });      // delete all, confirmed
        assertEquals(0, RecordTable.recordCount());
    }

    // ---- form rules: each error of the form is reported at its field, nothing is stored; Defaults ------------

    @Test
    void functionFormReportsEachErrorAtItsPage() throws Exception {
        // Each case leaves exactly one field bad. The form must stay on top, switch to the page
        // holding that field (0 for the expression, 1 for the range) and show exactly one message;
        // the expression's message is only counted, not compared.
        ComboPanel form = newGraph(0);
        SettingsTabbedPane tabs = form.getEditor();
        String[][] cases = { // expression, lower, upper, step, expected page, expected message
                { "x*(", "-1", "1", "1", "0", null },
                { "x^2", "1+", "1", "1", "1", "Invalid lower bound." },
                { "x^2", "-1", "", "1", "1", "Invalid upper bound." },
                { "x^2", "-1", "1", "0", "1", "Invalid step: it must be a number greater than 0." },
                { "x^2", "3", "1", "1", "1", "The lower bound must be less than the upper bound." } };
        // All four fields are set again each round, so only one bad value is present at a time.
        for (String[] c : cases) {
            messages.clear();
            edt(() -> {
                text(form, 0).setText(c[0]);
                ConfigPanel range = (ConfigPanel) tabs.getComponentAt(1);
                range.lowerField.setText(c[1]);
                range.upperField.setText(c[2]);
                range.stepField.setText(c[3]);
                ComboPanel.getConfirmButton(form).doClick();
                return null;
            });
            assertSame(form, top(), c[0] + c[1] + c[2] + c[3]);
            assertEquals(Integer.parseInt(c[4]), edt(() -> tabs.getSelectedIndex()));
            assertEquals(1, messages.size());
            if (c[5] != null) assertEquals(c[5], messages.get(0));
        }
        // The last case leaves lower 3, upper 1 and step 1 in the range page, which the No answer
        // must keep.
        ConfigPanel range = edt(() -> (ConfigPanel) tabs.getComponentAt(1));
        reply = JOptionPane.NO_OPTION;                                // Defaults, No: the fields stay
        edt(() -> button(range, 1).doClick());
        assertEquals("3 1 1", fields(range));
        reply = JOptionPane.YES_OPTION;                               // Defaults, Yes: the standard range
        edt(() -> button(range, 1).doClick());
        assertEquals("-1E9 1E9 1", fields(range));
        messages.clear();
        edt(() -> {                                                   // parametric: bad y(t)
            ComboPanel.getCombo(form).setSelectedIndex(2);
            text(form, 0).setText("t");
            text(form, 1).setText("sin(");
            ComboPanel.getConfirmButton(form).doClick();
            return null;
        });
        // For a parametric graph the first page is a FocusManager; the error in y(t) selects it.
        // No record has been stored across all the refused confirmations.
        assertEquals(FocusManager.class, edt(() -> tabs.getSelectedComponent().getClass()));
        assertEquals(1, messages.size());
        assertEquals(0, RecordTable.recordCount());

        edt(() -> ComboPanel.getCombo(form).setSelectedIndex(0));
        // Only this record's range texts are checked at the end; they come from the Defaults
        // answered Yes.
        confirm(form);                                                // stored with the restored range
        ComboPanel polar = newGraph(1);
        ConfigPanel page = edt(() -> (ConfigPanel) polar.getEditor().getComponentAt(1));
        // Lower is changed and step emptied before Defaults, to show that Defaults overwrites
        // both. On the polar range page Defaults is the first JButton, on the function page the
        // second. This block lambda returns nothing, so it goes to the Runnable edt.
        edt(() -> { text(polar, 0).setText("t"); page.lowerField.setText("1"); page.stepField.setText(""); });
        edt(() -> button(page, 0).doClick());                         // Defaults, Yes
        assertEquals("0 2*pi pi/100", fields(page));
        confirm(polar);
        GraphSeries f = RecordTable.recordAt(0), p = RecordTable.recordAt(1);
        // Each kind keeps its own defaults: -1E9 to 1E9 step 1 for a function, 0 to 2*pi step
        // pi/100 for polar. They are stored as the texts shown in the fields.
        assertEquals("-1E9 1E9 1 0 2*pi pi/100",
                f.lowerText + " " + f.upperText + " " + f.stepText + " " + p.lowerText + " " + p.upperText + " " + p.stepText);
    }

    // ---- window settings take valid values, refuse bad ones, restore the defaults -----------------

    @Test
    void windowSettingsValidateAndStoreTheWindow() throws Exception {
        // The list's second button opens the window settings. Field 0 holds xMin, field 1 xMax,
        // and button 0 is OK, which stores into Session.current and returns to the list.
        WindowSettingsPanel settings = edt(() -> { button(list, 1).doClick(); return (WindowSettingsPanel) top(); });
        edt(() -> { field(settings, 0).setText("-5"); field(settings, 1).setText("5"); button(settings, 0).doClick(); return null; });
        assertSame(list, top());
        assertEquals(-5.0, Session.current.xMin);
        assertEquals(5.0, Session.current.xMax);

        // Reopening reads the stored window back into the fields.
        WindowSettingsPanel again = edt(() -> { button(list, 1).doClick(); return (WindowSettingsPanel) top(); });
        assertEquals(-5.0, Double.parseDouble(edt(() -> field(again, 0).getText())));
        // good holds seven texts that pass together. Each bad row names one field index and the
        // text put in it; for example "-6" in field 1 gives an xMax below the xMin of -5.
        String[] good = { "-5", "5", "-10", "10", "1", "1", "2" };
        String[][] bad = { { "1", "abc" }, { "1", "-6" }, { "4", "0" }, { "6", "1" } }; // field, text
        // After each refusal the panel stays on top, one message is shown, and the stored xMax of
        // 5 is unchanged.
        for (String[] b : bad) {
            messages.clear();
            edt(() -> {
                for (int i = 0; i < good.length; i++) field(again, i).setText(good[i]);
                field(again, Integer.parseInt(b[0])).setText(b[1]);
                button(again, 0).doClick();
                return null;
            });
            assertSame(again, top(), b[1]);
            assertEquals(1, messages.size());
            assertEquals(5.0, Session.current.xMax);
        }
        // The third button fills in the defaults and OK stores them.
        edt(() -> { button(again, 2).doClick(); button(again, 0).doClick(); return null; }); // Defaults, OK
        assertSame(list, top());
        assertEquals(Session.DEFAULT.xMin, Session.current.xMin);
        assertEquals(Session.DEFAULT.yMax, Session.current.yMax);
        assertEquals(Session.DEFAULT.zoomFactor, Session.current.zoomFactor);
    }

    // ---- the value table of a function, a polar and a parametric graph ------------------------------

    @Test
    void valueTableListsEachKindAndMovesByOneStep() throws Exception {
        // Three curves go straight into the record table: a function x^2, a polar r = 2 and a
        // parametric circle (cos t, sin t).
        GraphSeries.addCurve(-1, 0, "x^2", "", "x", 0, 5, Palette.colors[5], 0, 0, false, "-1E9", "1E9", "1", -1);
        GraphSeries.addCurve(-1, 1, "2", "", "t", 0, 5, Palette.colors[5], 0, 0, false, "0", "7", "0.1", -1);
        GraphSeries.addCurve(-1, 2, "cos(t)", "sin(t)", "t", 0, 5, Palette.colors[5], 0, 0, false, "0", "7", "0.1", -1);
        // The list's fifth button opens the value table.
        ValueTablePanel panel = edt(() -> { button(list, 4).doClick(); return (ValueTablePanel) top(); });
        JTextField start = ValueTablePanel.getStartField(panel), step = ValueTablePanel.getStepField(panel);
        JTable table = ValueTablePanel.getTable(panel);
        // Enter applies each field. With start -2 and step 0.5 the rows are x = -2, -1.5, -1, -0.5
        // and 0, so x^2 gives 4.0, 2.25, 1.0, 0.25 and 0.0 in column 1.
        edt(() -> { enter(start, "-2"); enter(step, "0.5"); return null; });
        assertEquals("4.0 2.25 1.0 0.25 0.0", column(table, 1, 5));
        // The up arrow in the start field moves the rows forward one step to start -1.5, so the
        // first two values become 2.25 and 1.0.
        edt(() -> { key(start, KeyEvent.VK_UP); return null; });
        assertEquals("2.25 1.0", column(table, 1, 2));
        JScrollPane scroll = ValueTablePanel.getScrollPane(panel);
        // The upper corner button of the scroll pane moves back one step, to -2; the lower one
        // moves forward again, to -1.5.
        edt(() -> { ((JButton) scroll.getCorner(JScrollPane.UPPER_RIGHT_CORNER)).doClick(); return null; });
        assertEquals("-2.0 -1.5", column(table, 0, 2));
        edt(() -> { ((JButton) scroll.getCorner(JScrollPane.LOWER_RIGHT_CORNER)).doClick(); return null; });
        assertEquals("-1.5 -1.0", column(table, 0, 2));

        messages.clear();
        // A step that is not a number gives one message and leaves the rows as they were.
        edt(() -> { enter(step, "zz"); return null; });              // refused with a message
        assertEquals(1, messages.size());
        assertEquals("-1.5 -1.0", column(table, 0, 2));
        // Calls each FieldFocusHandler's focusLost directly, without moving real focus; start 1
        // with the kept step 0.5 gives 1.0 and 1.5.
        edt(() -> {                                                   // focus loss applies the start
            start.setText("1");
            for (java.awt.event.FocusListener l : start.getFocusListeners())
                if (l instanceof FieldFocusHandler) l.focusLost(new FocusEvent(start, FocusEvent.FOCUS_LOST));
            return null;
        });
        assertEquals("1.0 1.5", column(table, 0, 2));

        // The panel's first JComboBox picks the graph; index 1 is the polar curve r = 2.
        JComboBox<?> kinds = edt(() -> find(panel, JComboBox.class, 0));
        edt(() -> { kinds.setSelectedIndex(1); return null; });
        assertEquals(4, table.getColumnCount());                     // θ, r, x, y
        // Row 0 is θ = 0, so r = 2, x = 2·cos 0 = 2 and y = 2·sin 0 = 0. Here the cells are turned
        // into strings directly, not through CellValue.getValue.
        assertEquals("2 2 0", edt(() -> table.getValueAt(0, 1) + " " + table.getValueAt(0, 2) + " " + table.getValueAt(0, 3)));
        edt(() -> { kinds.setSelectedIndex(2); return null; });
        assertEquals(3, table.getColumnCount());                     // t, x, y
        // For the parametric circle row 0 is t = 0, so x = cos 0 = 1 and y = sin 0 = 0.
        assertEquals("0 1 0", edt(() -> table.getValueAt(0, 0) + " " + table.getValueAt(0, 1) + " " + table.getValueAt(0, 2)));
    }

    @Test
    void valueTableOfOnlyPolarGraphsShowsThePolarColumns() throws Exception {
        // A single polar curve r = t; the table opens on it with the four polar columns.
        GraphSeries.addCurve(-1, 1, "t", "", "t", 0, 5, Palette.colors[5], 0, 0, false, "0", "7", "0.1", -1);
        ValueTablePanel panel = edt(() -> { button(list, 4).doClick(); return (ValueTablePanel) top(); });
        assertEquals(4, edt(() -> ValueTablePanel.getTable(panel).getColumnCount()));
        // Because r = t, column 1 repeats θ: 0.0 and 0.1, the curve's lower bound and step.
        assertEquals("0.0 0.1", column(ValueTablePanel.getTable(panel), 1, 2));
    }

    // ---- helpers ------------------------------------------------------------------------------------------

    private ComboPanel newGraph(int kind) throws Exception {
        // The list's first button opens a new form. The kind is chosen before any text is entered,
        // because text() picks its area from the page the kind shows.
        ComboPanel form = edt(() -> { button(list, 0).doClick(); return (ComboPanel) top(); });
        edt(() -> { ComboPanel.getCombo(form).setSelectedIndex(kind); return null; });
        return form;
    }

    private void confirm(ComboPanel form) throws Exception {
        edt(() -> { ComboPanel.getConfirmButton(form).doClick(); return null; });
        // For forms that should be accepted only: it fails unless the list is back on top.
        assertSame(list, top());
    }

    /** Expression area i of the form's first page (OptionsPanel, or FocusManager for parametric graphs). */
    private static javax.swing.text.JTextComponent text(ComboPanel form, int i) {
        // Page 0 of the form's editor tabs. An OptionsPanel has a single area, so i is ignored
        // there.
        Component page = form.getEditor().getComponentAt(0);
        if (page instanceof FocusManager)
            return i == 0 ? ((FocusManager) page).primaryArea : ((FocusManager) page).secondaryArea;
        return ((OptionsPanel) page).textArea;
    }

    private Component top() throws Exception {
        return edt(() -> dialog.getContentPane().getComponent(0));
    }

    private static JButton button(Container c, int i) {
        return find(c, JButton.class, i);
    }

    private static JTextField field(Container c, int i) {
        return find(c, JTextField.class, i);
    }

    /** The i-th component of exactly that class, in depth-first order. */
    private static <T> T find(Container c, Class<T> type, int i) {
        List<Component> all = new ArrayList<>();
        collect(c, type, all);
        // Returns null when there are fewer than i + 1 matches; the caller then fails on first
        // use.
        return all.size() > i ? type.cast(all.get(i)) : null;
    }

    private static void collect(Container c, Class<?> type, List<Component> out) {
        for (Component child : c.getComponents()) {
            // Exact class comparison, so subclasses of type are not counted. Matches are collected
            // in pre-order, each one before its own children are searched.
            if (child.getClass() == type) out.add(child);
            if (child instanceof Container) collect((Container) child, type, out);
        }
    }

    private static void enter(JTextField f, String s) {
        f.setText(s);
        // Only a KEY_PRESSED is sent, with no typed or released event after it, so the field
        // reacts only through what listens for presses.
        key(f, KeyEvent.VK_ENTER);
    }

    private static void key(JTextField f, int code) {
        f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    private static String fields(ConfigPanel page) throws Exception {
        return edt(() -> page.lowerField.getText() + " " + page.upperField.getText() + " " + page.stepField.getText());
    }

    private static String column(JTable t, int col, int rows) throws Exception {
        return edt(() -> {
            StringBuilder s = new StringBuilder();
            for (int r = 0; r < rows; r++)
                s.append(r > 0 ? " " : "").append(((CellValue) t.getValueAt(r, col)).getValue());
            return s.toString();
        });
    }

    private static <T> T edt(Callable<T> body) throws Exception {
        // invokeAndWait may not be called from the event dispatch thread, so a nested call runs
        // the body in place.
        if (SwingUtilities.isEventDispatchThread()) return body.call();
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // Any Throwable from the body, including assertion failures, which are Errors, is carried
        // back and rethrown unchanged on the test thread, instead of arriving wrapped by
        // invokeAndWait.
        SwingUtilities.invokeAndWait(() -> {
            try { result.set(body.call()); } catch (Throwable t) { error.set(t); }
        });
        if (error.get() instanceof Error) throw (Error) error.get();
        if (error.get() != null) throw (Exception) error.get();
        return result.get();
    }

    private static void edt(Runnable body) throws Exception {
        // Accepts void lambdas such as () -> field.setText(s). Java picks this overload for them
        // because a lambda that yields no value cannot fit Callable.
        edt(() -> { body.run(); return null; });
    }
}

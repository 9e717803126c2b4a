/*
 * Drives the calculator dialog that EntryTestKit.open builds and exercises each entry job:
 * completion, key choice lists, history, variables and the solver. Every Swing access is wrapped
 * in edt, and jobs that finish later, such as evaluation and solving, are polled with await. The
 * static helpers (choose, edit, solve, value, buttons) are also used by EntryRulesTest. Before
 * each test the variable registry is cleared and a new dialog opened, and after it the dialog is
 * disposed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.EntryTestKit.*;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test per entry job, through the calculator window as the program builds it. */
class EntryJobsTest {
	/**
	 * Holds the dialog, main panel, selection tool and input line for the current test.
	 */
	EntryTestKit k;

	@BeforeEach
	void start() {
		// The registry is cleared before the dialog opens so that variables left from other tests
		// do not appear in the variables or solver screens.
		EntryRegistry.clear();
		k = EntryTestKit.open();
	}

	@AfterEach
	void stop() {
		k.close();
	}

	/** Typing `(` after a function name completes it; `)` steps over; several forms open a popup. */
	@Test
	void typingCompletesFunctionArguments() {
		// Completion selects the placeholder x so the next typed characters replace it, and ")"
		// steps over the closing parenthesis already there.
		type(k.input, "sqrt(");
		assertEquals("sqrt(x)", edt(() -> k.input.getText()));
		assertEquals("x", edt(() -> k.input.getSelectedText()));
		type(k.input, "9)*2");
		assertEquals("sqrt(9)*2", edt(() -> k.input.getText()));

		// More than one form is needed for the popup to open.
		String[] forms = ChoiceData.findMatches("round");
		assertTrue(forms.length > 1);
		edt(() -> { k.input.setText(""); return null; });
		type(k.input, "round(");
		CompletionPopup popup = edt(() -> AutoCompleteTextArea.getPopup(k.input));
		assertTrue(edt(() -> popup.isVisible()));
		// Down moves from the first form to the second, and Enter inserts it. The whole input then
		// equals forms[1] because each form includes the name.
		press(k.input, java.awt.event.KeyEvent.VK_DOWN);
		press(k.input, java.awt.event.KeyEvent.VK_ENTER);
		assertFalse(edt(() -> popup.isVisible()));
		assertEquals(forms[1], edt(() -> k.input.getText()));
	}

	/** A key with several forms opens its choice list; the choice goes in at the caret. */
	@Test
	void choiceListInsertsAtCaret() {
		// Picks the first showing key with more than one choice; if none exists, the null fails
		// assertNotNull.
		IconPanel key = edt(() -> {
			for (IconPanel p : k.main.canvas.document.keys) {
				String[] c = ChoiceData.getChoices(p.getModeCode());
				if (c != null && c.length > 1 && p.isShowing()) return p;
			}
			return null;
		});
		assertNotNull(key);
		// The caret sits between "1" and "2", so the expected "1"+choice+"2" shows where the
		// insertion went.
		edt(() -> { k.input.setText("12"); k.input.setCaretPosition(1); return null; });
		assertTrue(edt(() -> SelectionTool.handleCell(k.tool, key)));
		// The overlay is expected as the first child of the key's parent.
		PopupOverlay overlay = (PopupOverlay) edt(() -> key.getParent().getComponent(0));
		JPopupMenu menu = PopupOverlay.getMenu(overlay);
		assertTrue(edt(() -> menu.isVisible()));
		String choice = ChoiceData.getChoices(key.getModeCode())[1];
		choose((JMenuItem) menu.getComponent(1));
		assertEquals("1" + choice + "2", edt(() -> k.input.getText()));
		// After the choice, the overlay is removed from its parent.
		assertFalse(edt(() -> overlay.getParent() != null));
	}

	/** The history lists past entries; a click inserts the result; Cancel clears, Apply closes. */
	@Test
	void historyListsAndInsertsEntries() {
		// commitText evaluates without blocking, so the history size is awaited.
		edt(() -> { k.input.setText("1+2"); SelectionTool.commitText(k.tool); return null; });
		await(() -> k.tool.history.size() == 1, 10000);
		// The input is cleared first so that the later insertion is the whole text. UndoAction's
		// action opens the history screen here.
		edt(() -> { k.input.setText(""); new UndoAction(k.main).actionPerformed(null); return null; });
		ColumnEditorPanel history = (ColumnEditorPanel) k.top();
		JTable table = ColumnEditorPanel.getTable(history);
		// Each entry takes two rows, its expression then its result; the result row holds the
		// entry's name in column 1.
		assertEquals(2, edt(() -> table.getRowCount()));
		assertEquals("1+2", edt(() -> table.getValueAt(0, 0)));
		String result = edt(() -> k.tool.history.getCell(0).toString());
		assertEquals(3.0, edt(() -> k.tool.history.getCell(0).getValue()), 0);
		assertEquals(result, edt(() -> table.getValueAt(1, 0)));
		String name = edt(() -> (String) table.getValueAt(1, 1));
		assertEquals(k.tool.history.getName(0), name);

		// A click on the result row closes the history and inserts the result text.
		click(table, 1, 0);
		assertSame(k.main, k.top());
		assertEquals(result, edt(() -> k.input.getText()));

		edt(() -> { new UndoAction(k.main).actionPerformed(null); return null; });
		ColumnEditorPanel again = (ColumnEditorPanel) k.top();
		// The buttons are in the order of the south row: [1] empties the table and [0] returns to
		// the main panel.
		JButton[] buttons = buttons(again);
		edt(() -> { buttons[1].doClick(); return null; });
		assertEquals(0, edt(() -> ColumnEditorPanel.getTable(again).getRowCount()));
		edt(() -> { buttons[0].doClick(); return null; });
		assertSame(k.main, k.top());
	}

	/** The variables screen adds, names and sets a variable; a click inserts its name. */
	@Test
	void variablesAreAddedSetAndInserted() {
		// RedoAction's action opens the variables screen here.
		edt(() -> { new RedoAction(k.main).actionPerformed(null); return null; });
		TablePanel vars = (TablePanel) k.top();
		JTable table = TablePanel.getTable(vars);
		JButton[] buttons = buttons(vars);
		// buttons[1] adds a row and starts editing its name column; editing starts later, so it is
		// awaited.
		edt(() -> { buttons[1].doClick(); return null; });
		await(() -> table.isEditing(), 5000);
		assertEquals(0, edt(() -> table.getEditingColumn()));
		edit(table, "a");
		edt(() -> table.editCellAt(0, 1));
		edit(table, "2.5");
		NamedItem a = EntryRegistry.find("a");
		assertNotNull(a);
		assertEquals(2.5, edt(() -> a.getValue().getValue()), 1e-12);

		// A click on the name cell returns to the main panel with the name inserted.
		click(table, 0, 0);
		assertSame(k.main, k.top());
		assertEquals("a", edt(() -> k.input.getText()));
	}

	/** The solver lists the variables, solves with guess and bounds, and returns. */
	@Test
	void solverFindsRootsWithinBounds() {
		// ActionForwarder's action opens the solver screen.
		edt(() -> { new ActionForwarder(k.main).actionPerformed(null); return null; });
		SolverPanel screen = (SolverPanel) k.top();
		FormulaEditorPanel solver = SolverPanel.getEditorPanel(screen);
		JTable table = FormulaEditorPanel.getTable(solver);
		// Setting the equation lists its two variables. Their row order is not fixed, so the row
		// of x is looked up.
		edt(() -> { solver.textArea.setText("x^2-a=0"); return null; });
		assertEquals(2, edt(() -> table.getRowCount()));
		int x = edt(() -> "x".equals(table.getValueAt(0, 0)) ? 0 : 1);

		// a=2 goes straight into the registry. With a guess of 1 for x, solving gives +sqrt(2).
		edt(() -> table.editCellAt(1 - x, 1));
		edit(table, "2");
		assertEquals(2.0, edt(() -> EntryRegistry.find("a").getValue().getValue()), 0);
		edt(() -> table.editCellAt(x, 1));
		edit(table, "1");
		solve(table, x);
		await(() -> Math.abs(value("x") - Math.sqrt(2)) < 1e-9, 10000);

		// The upper-bound combo box sits two places after the lower one in z-order.
		JComboBox[] bounds = { (JComboBox) find(solver, JComboBox.class), null };
		bounds[1] = edt(() -> (JComboBox) solver.getComponent(solver.getComponentZOrder(bounds[0]) + 2));
		// Bounds of -3 to 0 with a guess of -0.9 give the negative root, -sqrt(2).
		edt(() -> { bounds[0].setSelectedItem("-3"); bounds[1].setSelectedItem("0"); return null; });
		edt(() -> table.editCellAt(x, 1));
		edit(table, "-0.9");
		solve(table, x);
		await(() -> Math.abs(value("x") + Math.sqrt(2)) < 1e-9, 10000);
		assertEquals(-Math.sqrt(2), edt(() -> (Double) table.getValueAt(x, 1)), 1e-9);

		// the function menu inserts at the caret
		edt(() -> { solver.textArea.setCaretPosition(0); return null; });
		// buttons[1] of the screen opens the function menu overlay.
		JButton menuButton = buttons(screen)[1];
		edt(() -> { menuButton.doClick(); return null; });
		PopupOverlay overlay = (PopupOverlay) edt(() -> menuButton.getParent().getComponent(0));
		// Takes the first item of the first menu, going one level deeper if that item is itself a
		// submenu.
		JMenuItem item = edt(() -> {
			JMenu first = (JMenu) PopupOverlay.getMenu(overlay).getComponent(0);
			JMenuItem m = first.getItem(0);
			return m instanceof JMenu ? ((JMenu) m).getItem(0) : m;
		});
		choose(item);
		// With the caret at 0, the inserted text lands before the equation, which therefore stays
		// at the end.
		assertTrue(edt(() -> solver.textArea.getText()).endsWith("x^2-a=0"));
		assertTrue(edt(() -> solver.textArea.getText().length()) > 7);

		edt(() -> { buttons(screen)[0].doClick(); return null; });
		assertSame(k.main, k.top());
	}

	/** Solver errors: a malformed equation and one without a root in the bounds show a message and place the caret. */
	@Test
	void solverReportsErrorsWithCaretPlaced() {
		// Counts message boxes and closes each one as it opens; the count starts at 0.
		AtomicInteger messages = closeMessages();
		edt(() -> { new ActionForwarder(k.main).actionPerformed(null); return null; });
		FormulaEditorPanel solver = SolverPanel.getEditorPanel((SolverPanel) k.top());
		JTable table = FormulaEditorPanel.getTable(solver);
		// x^2+1=0 has no real root in -3 to 3, so a message appears and the caret goes to 0.
		edt(() -> { solver.textArea.setText("x^2+1=0"); return null; });
		JComboBox lower = (JComboBox) find(solver, JComboBox.class);
		JComboBox upper = edt(() -> (JComboBox) solver.getComponent(solver.getComponentZOrder(lower) + 2));
		edt(() -> { lower.setSelectedItem("-3"); upper.setSelectedItem("3"); return null; });
		solve(table, 0);
		await(() -> messages.get() == 1, 40000);
		assertEquals(0, edt(() -> solver.textArea.getCaretPosition()));
		// In "x&1=0" the error sits at the & at offset 1, where the caret is expected.
		edt(() -> { solver.textArea.setText("x&1=0"); return null; });
		solve(table, 0);
		await(() -> messages.get() == 2, 10000);
		assertEquals(1, edt(() -> solver.textArea.getCaretPosition()));

		edt(() -> { solver.textArea.setText("x^2-*2=0"); return null; });
		// The parser's own error position is the expected caret place for the malformed text.
		CharClass check = new CharClass(FlaggedOptions.DEFAULT);
		assertThrows(BaseAppException.class, () -> check.parse("x^2-*2=0"));
		// Column 2 holds the solve button, clicked here by mouse.
		click(table, 0, 2);
		await(() -> messages.get() == 3, 10000);
		assertEquals(check.getErrorPosition(), edt(() -> solver.textArea.getCaretPosition()));
		// The editor must not stay open after the error.
		assertFalse(edt(() -> table.isEditing()));
	}

	/** Chooses a menu item as a mouse release on it does. */
	static void choose(JMenuItem item) {
		// Clearing the selected path closes any open menu first; doClick(0) clicks without a press
		// delay.
		edt(() -> {
			javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
			item.doClick(0);
			return null;
		});
	}

	static void edit(JTable table, String text) {
		edt(() -> {
			((JTextField) table.getEditorComponent()).setText(text);
			// stopCellEditing returns false when the editor refuses the value, and the assertion
			// after it requires acceptance.
			return table.getCellEditor().stopCellEditing();
		});
		assertFalse(edt(() -> table.isEditing()));
	}

	/** Presses the solve button of the row. */
	static void solve(JTable table, int row) {
		edt(() -> {
			// editCellAt makes the row's button the editor component, so it can be clicked.
			table.editCellAt(row, 2);
			((JButton) table.getEditorComponent()).doClick();
			return null;
		});
	}

	static double value(String name) {
		// Returns NaN when the variable is missing or its value cannot be read, so await keeps
		// polling instead of failing.
		try {
			NamedItem item = EntryRegistry.find(name);
			return item == null ? Double.NaN : item.getValue().getValue();
		} catch (BaseAppException e) {
			return Double.NaN;
		}
	}

	/** The buttons of a screen's button row (its south part), in order. */
	static JButton[] buttons(java.awt.Container screen) {
		return edt(() -> {
			// Only the south part of a BorderLayout is searched, and components that are not
			// buttons are skipped.
			java.awt.Container row = (java.awt.Container) ((java.awt.BorderLayout) screen.getLayout())
					.getLayoutComponent(java.awt.BorderLayout.SOUTH);
			java.util.List<JButton> list = new java.util.ArrayList<>();
			for (java.awt.Component c : row.getComponents())
				if (c instanceof JButton) list.add((JButton) c);
			return list.toArray(new JButton[0]);
		});
	}
}

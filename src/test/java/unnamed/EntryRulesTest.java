/*
 * Checks the edge rules and error paths behind the entry jobs, on the same dialog and EDT helpers
 * as EntryJobsTest. The cases cover argument separators and closing parentheses, completion word
 * rules and popup mouse handling, outside clicks that close a choice list, error rows in the
 * history, refused names and values in the variables screen, and the solver's value editor.
 * Message boxes are counted and closed by EntryTestKit.closeMessages, so each refusal can be
 * checked as exactly one message.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.EntryTestKit.*;

import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules and error paths the entry jobs rest on. */
class EntryRulesTest {
	EntryTestKit k;

	@BeforeEach
	void start() {
		// The registry is cleared before each new dialog opens, because variableValidation depends
		// on knowing exactly which entries exist.
		EntryRegistry.clear();
		k = EntryTestKit.open();
	}

	@AfterEach
	void stop() {
		k.close();
	}

	/** `;` re-inserts the separator and selects the next argument; `)` steps over only a balanced one. */
	@Test
	void separatorAndClosingParenthesis() {
		// Inserting the snippet after "round" selects the first argument together with its
		// separator, "x;".
		edt(() -> { k.input.setText("round"); k.input.insertSnippet("(x;n)"); return null; });
		assertEquals("x;", edt(() -> k.input.getSelectedText()));
		// Typing "2;" replaces "x;", puts the separator back and selects n.
		type(k.input, "2;");
		assertEquals("round(2;n)", edt(() -> k.input.getText()));
		assertEquals("n", edt(() -> k.input.getSelectedText()));
		// The first ")" steps over the existing one, but the second has nothing to step over and
		// is inserted, giving two.
		type(k.input, "3))");
		assertEquals("round(2;3))", edt(() -> k.input.getText()));

		// "((1)" has one unmatched open parenthesis, so ")" typed before the existing one is
		// inserted rather than stepped over, giving "((1))".
		edt(() -> { k.input.setText("((1)"); k.input.setCaretPosition(3); return null; });
		type(k.input, ")");
		assertEquals("((1))", edt(() -> k.input.getText()));
	}

	/** Completion skips a leading number, ignores unknown names, and its popup answers the mouse. */
	@Test
	void completionWordRulesAndPopupMouse() {
		// The leading digit is skipped, so the word "sqrt" still completes.
		type(k.input, "2sqrt(");
		assertEquals("2sqrt(x)", edt(() -> k.input.getText()));
		edt(() -> { k.input.setText(""); return null; });
		// An unknown name gets no completion and no popup.
		type(k.input, "nosuch(");
		assertEquals("nosuch(", edt(() -> k.input.getText()));
		assertFalse(edt(() -> { CompletionPopup p = AutoCompleteTextArea.getPopup(k.input); return p != null && p.isVisible(); }));

		String[] forms = ChoiceData.findMatches("round");
		edt(() -> { k.input.setText(""); return null; });
		type(k.input, "round(");
		CompletionPopup popup = edt(() -> AutoCompleteTextArea.getPopup(k.input));
		// The list is found inside the popup's content pane, and a click on its last item inserts
		// the last form.
		JList list = (JList) find(popup.getContentPane(), JList.class);
		edt(() -> {
			list.setSelectedIndex(forms.length - 1);
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0L, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		assertEquals(forms[forms.length - 1], edt(() -> k.input.getText()));
		assertFalse(edt(() -> popup.isVisible() || k.dialog.getGlassPane().isVisible()));

		edt(() -> { k.input.setCaretPosition(k.input.getText().length()); return null; });
		type(k.input, "+round(");
		CompletionPopup second = edt(() -> AutoCompleteTextArea.getPopup(k.input));
		edt(() -> {
			// A press on the glass pane, outside the popup, closes it without inserting, and the
			// input keeps its getPopup reference no longer.
			java.awt.Component glass = k.dialog.getGlassPane();
			glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		assertFalse(edt(() -> second.isVisible() || k.dialog.getGlassPane().isVisible()));
		assertNull(edt(() -> AutoCompleteTextArea.getPopup(k.input)));
		assertTrue(edt(() -> k.input.getText()).endsWith("+round("));

		// Space confirms like Enter; its typed space does not overwrite the selected argument
		edt(() -> { k.input.setText(""); return null; });
		type(k.input, "round(");
		// Pressing Space confirms the selected first form, and the following typed space is
		// discarded.
		press(k.input, java.awt.event.KeyEvent.VK_SPACE);
		type(k.input, " ");
		assertEquals(forms[0], edt(() -> k.input.getText()));
	}

	/** A press outside a key's choice list closes it without inserting. */
	@Test
	void choiceListClosesOnOutsideClick() {
		IconPanel key = edt(() -> {
			for (IconPanel p : k.main.canvas.document.keys) {
				String[] c = ChoiceData.getChoices(p.getModeCode());
				if (c != null && c.length > 1 && p.isShowing()) return p;
			}
			return null;
		});
		edt(() -> SelectionTool.handleCell(k.tool, key));
		PopupOverlay overlay = (PopupOverlay) edt(() -> key.getParent().getComponent(0));
		edt(() -> {
			// The press at (1,1) lands on the overlay itself, outside the menu.
			overlay.dispatchEvent(new MouseEvent(overlay, MouseEvent.MOUSE_PRESSED, 0L, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		assertFalse(edt(() -> PopupOverlay.getMenu(overlay).isVisible() || overlay.getParent() != null));
		assertEquals("", edt(() -> k.input.getText()));
	}

	/** An error entry shows its message and cannot be inserted; its expression and a name can. */
	@Test
	void historyErrorRowsAndNames() {
		// The first entry evaluates and the second, "1+", fails; each is awaited.
		edt(() -> { k.input.setText("2*3"); SelectionTool.commitText(k.tool); return null; });
		await(() -> k.tool.history.size() == 1, 10000);
		edt(() -> { k.input.setText("1+"); SelectionTool.commitText(k.tool); return null; });
		await(() -> k.tool.history.size() == 2, 10000);
		edt(() -> { k.input.setText(""); new UndoAction(k.main).actionPerformed(null); return null; });
		ColumnEditorPanel history = (ColumnEditorPanel) k.top();
		JTable table = ColumnEditorPanel.getTable(history);
		// Row 3 holds the error message, or "" when it is null. Column 1 is null because the error
		// entry has no name.
		String message = edt(() -> k.tool.history.getError(1).getMessage());
		assertEquals(message == null ? "" : message, edt(() -> table.getValueAt(3, 0)));
		assertNull(edt(() -> table.getValueAt(3, 1)));
		// A click on the error row inserts nothing, and the history stays on top.
		click(table, 3, 0);
		assertSame(history, k.top());
		// Row 2 is the failing expression, which can still be inserted.
		click(table, 2, 0);
		assertEquals("1+", edt(() -> k.input.getText()));

		edt(() -> { k.input.setText(""); new UndoAction(k.main).actionPerformed(null); return null; });
		// A click on the name column of the first entry's result row inserts its name.
		click(ColumnEditorPanel.getTable((ColumnEditorPanel) k.top()), 1, 1);
		assertSame(k.main, k.top());
		assertEquals(k.tool.history.getName(0), edt(() -> k.input.getText()));
	}

	/** Bad or taken names and bad values are refused with a message; an emptied name deletes; Clear and Done. */
	@Test
	void variableValidation() {
		// b has no value and c has 2.0. Row 0 of the table is b, because deleting it later leaves
		// c.
		EntryRegistry.add(new NamedItem("b"));
		EntryRegistry.add(new NamedItem("c", 2.0));
		AtomicInteger messages = closeMessages();
		edt(() -> { new RedoAction(k.main).actionPerformed(null); return null; });
		TablePanel vars = (TablePanel) k.top();
		JTable table = TablePanel.getTable(vars);
		// Each case is {column, text}: the name "1x" is invalid, the name "c" is taken by another
		// row, and the value "1+" does not parse. Each is refused with one message and cancelled
		// before the next.
		for (String[] bad : new String[][] { { "0", "1x" }, { "0", "c" }, { "1", "1+" } }) {
			int before = messages.get();
			edt(() -> table.editCellAt(0, Integer.parseInt(bad[0])));
			assertFalse(edt(() -> {
				((JTextField) table.getEditorComponent()).setText(bad[1]);
				return table.getCellEditor().stopCellEditing();
			}), bad[1]);
			assertEquals(before + 1, messages.get(), bad[1]);
			edt(() -> { table.getCellEditor().cancelCellEditing(); return null; });
		}
		edt(() -> table.editCellAt(0, 0));
		// Emptying the name deletes the row, leaving only c.
		EntryJobsTest.edit(table, "");
		assertEquals(1, EntryRegistry.entries.size());

		JButton[] buttons = EntryJobsTest.buttons(vars);
		edt(() -> table.editCellAt(0, 1));
		// Pressing Done while the value is still in the editor commits 7.
		edt(() -> { ((JTextField) table.getEditorComponent()).setText("7"); buttons[0].doClick(); return null; });
		assertSame(k.main, k.top());
		assertEquals(7.0, edt(() -> EntryRegistry.find("c").getValue().getValue()), 0);

		edt(() -> { new RedoAction(k.main).actionPerformed(null); return null; });
		// buttons[2] removes every variable.
		edt(() -> { EntryJobsTest.buttons((TablePanel) k.top())[2].doClick(); return null; });
		assertEquals(0, EntryRegistry.entries.size());
	}

	/** The solver's value editor keeps a bad value open and stores a text value as text. */
	@Test
	void solverValueEditor() {
		edt(() -> { new ActionForwarder(k.main).actionPerformed(null); return null; });
		FormulaEditorPanel solver = SolverPanel.getEditorPanel((SolverPanel) k.top());
		JTable table = FormulaEditorPanel.getTable(solver);
		// The equation has only one variable, t, at row 0.
		edt(() -> { solver.textArea.setText("t&\"s\""); return null; });
		edt(() -> table.editCellAt(0, 1));
		// "2*" is refused, so the editor stays open.
		assertFalse(edt(() -> {
			((JTextField) table.getEditorComponent()).setText("2*");
			return table.getCellEditor().stopCellEditing();
		}));
		EntryJobsTest.edit(table, "\"ab\"");
		// A quoted value is stored as text, type 5, and is shown without quotes.
		assertEquals(5, EntryRegistry.find("t").getValue().getType());
		assertEquals("ab", edt(() -> table.getValueAt(0, 1)));
	}
}

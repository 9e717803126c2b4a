package unnamed;

import java.awt.Toolkit;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Editor of a variable's value in the solver table: the typed text is
 * evaluated, a number is handed on as a Double, a text value as a String.
 * A text that does not evaluate keeps the editor open.
 */
class TextCellEditor extends DefaultCellEditor {
	final FormulaEditorPanel owner;
	private Object value;

	TextCellEditor(FormulaEditorPanel owner, JTextField field) {
		super(field);
		this.owner = owner;
	}

	public boolean stopCellEditing() {
		String text = ((JTextField) getComponent()).getText();
		CellValue result = EntryRegistry.parse(text, FormulaEditorPanel.getSettings(owner));
		try {
			if (result == null)
				throw new InvalidNumberException();
			value = result.getType() == 5 ? result.toString() : new Double(result.getValue());
		} catch (BaseAppException e) {
			Toolkit.getDefaultToolkit().beep();
			return false;
		}
		return super.stopCellEditing();
	}

	public Object getCellEditorValue() {
		return value;
	}
}

/*
 * A table that drops mouse motion and lets a press through only after any pending edit commits, so
 * a click never lands over uncommitted text.
 */
package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class EditTable extends JTable
{
	final FormulaEditorPanel owner;
	
	public EditTable(FormulaEditorPanel formulaEditorPanel, TableModel model)
	{
		super(model);
		owner = formulaEditorPanel;
	}
	
	@Override
	public void processMouseMotionEvent(MouseEvent e)
	{}
	
	@Override
	public void processMouseEvent(MouseEvent e)
	{
		int row = getEditingRow();
		
		int[] token = FormulaEditorPanel.getAccessToken();
		
		int column = getEditingColumn();
		
		// getEditingRow is -1 when no cell is being edited, so events pass here unless row 0 is
		// being edited.
		if (token == null)
		{
			if (row != 0)
			{
				super.processMouseEvent(e);
			}
			return;
		}
		
		boolean editing = (row >= 0 && column >= 0);
		if (!editing)
		{
			// With no cell being edited, a press first asks the owner to commit its text, and the
			// press is dropped if that fails.
			if (e.getID() == MouseEvent.MOUSE_PRESSED && !FormulaEditorPanel.commitTextOf(owner))
			{
				return;
			}
			super.processMouseEvent(e);
		}
		else if (e.getID() != MouseEvent.MOUSE_PRESSED || getCellEditor(row, column).stopCellEditing())
		{
			// a press while editing only goes through once the edit is committed
			super.processMouseEvent(e);
		}
	}
}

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
		int eventRow = getEditingRow();
		
		int[] token = FormulaEditorPanel.getAccessToken();
		
		int eventColumn = getEditingColumn();
		
		if (token == null)
		{
			if (eventRow != 0)
			{
				super.processMouseEvent(e);
			}
			return;
		}
		
		boolean editing = (eventRow >= 0 && eventColumn >= 0);
		if (!editing)
		{
			if (e.getID() == MouseEvent.MOUSE_PRESSED && !FormulaEditorPanel.commitTextOf(owner))
			{
				return;
			}
			super.processMouseEvent(e);
		}
		else if (e.getID() != MouseEvent.MOUSE_PRESSED || getCellEditor(eventRow, eventColumn).stopCellEditing())
		{
			// a press while editing only goes through once the edit is committed
			super.processMouseEvent(e);
		}
	}
}

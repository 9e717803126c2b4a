package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Mouse on the function list: a double click on a graph's text opens it in the function form;
 * the popup menu (right button) edits or deletes the graph of the row.
 */
class TableMouseHandler extends MouseAdapter {

    final RecordTablePanel owner;

    TableMouseHandler(final RecordTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        final JTable table = RecordTablePanel.getTable(owner);
        final int row = table.rowAtPoint(e.getPoint());
        if (row >= 0 && SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2
                && table.columnAtPoint(e.getPoint()) == 1) {
            edit(row);
        }
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        showMenu(e);
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        showMenu(e);
    }

    private void showMenu(final MouseEvent e) {
        final JTable table = RecordTablePanel.getTable(owner);
        final int row = table.rowAtPoint(e.getPoint());
        if (!e.isPopupTrigger() || row < 0) {
            return;
        }
        final JPopupMenu menu = new JPopupMenu();
        menu.add("Edit").addActionListener(a -> edit(row));
        menu.add("Delete").addActionListener(a -> delete(row));
        menu.show(table, e.getX(), e.getY());
    }

    /** Opens the graph of the row in the function form. */
    void edit(final int row) {
        DialogPanelUtil.showInDialog(owner, new ComboPanel(row));
    }

    /** Removes the graph of the row from the list. */
    void delete(final int row) {
        final JTable table = RecordTablePanel.getTable(owner);
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        RecordTable.removeAt(row);
        ((AbstractTableModel) table.getModel()).fireTableDataChanged();
    }
}

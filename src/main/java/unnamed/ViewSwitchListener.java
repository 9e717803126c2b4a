/*
 * Action listener that shows the owner's table in its scroll pane and then schedules a
 * ScrollToEndTask. When TablePanel.getRows returns non-null, it first ends any active cell edit
 * and adds or replaces a new NamedItem in EntryRegistry.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ViewSwitchListener implements ActionListener
{
    final TablePanel owner;
    
    ViewSwitchListener(final TablePanel owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        final BaseAppException[] rows = TablePanel.getRows();
        if (rows != null) {
            if (TablePanel.getTable(this.owner).isEditing()) {
                // The editing flag is set only while the edit is being stopped and is cleared
                // afterwards.
                TablePanel.setEditing(this.owner, true);
                TablePanel.getTable(this.owner).getCellEditor().stopCellEditing();
                if (rows != null) {
                    if (TablePanel.getTable(this.owner).isEditing()) {
                        // If stopCellEditing did not end the edit, the edit is cancelled and its
                        // pending value is discarded.
                        TablePanel.getTable(this.owner).getCellEditor().cancelCellEditing();
                    }
                }
                TablePanel.setEditing(this.owner, false);
            }
            EntryRegistry.addOrReplace(new NamedItem(), false);
        }
        TablePanel.getScrollPane(this.owner).setViewportView(TablePanel.getTable(this.owner));
        // This runs after the handler returns, once the table is already the viewport view.
        SwingUtilities.invokeLater(new ScrollToEndTask(this));
    }
    
    static TablePanel getOwner(final ViewSwitchListener viewSwitchListener) {
        return viewSwitchListener.owner;
    }
}

package unnamed;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

//-----------------------------------------------------------------------------
class ItemSelectionHandler
implements ActionListener, IndexedSelectionListener
{
    final SolverPanel owner;
    //-------------------------------------------------------------------------
    /**
     * Constructor.
     */
    ItemSelectionHandler(SolverPanel owner) {
        this.owner = owner;
    }
    //-------------------------------------------------------------------------
    /**
     * ActionListener method. Shows the data menu at the location of the
     * component that was clicked.
     */
    public void actionPerformed(ActionEvent e)
    {
        JComponent c = (JComponent)e.getSource();
        Point loc = c.getLocation();
        
        //show the data menu
        DataMenu dataMenu = new DataMenu(
            (JComponent)c.getParent(), loc
        );
        dataMenu.setHandler(this);
        dataMenu.showAt();
    }
    //-------------------------------------------------------------------------
    /**
     * Invoked when an item in the data menu is selected. Inserts the
     * chosen name into the input field and focuses it.
     */
    public void onCellSelected(int rowIndex, int columnIndex)
    {
        String names[] = ChoiceData.getNames(rowIndex);
        SolverPanel.getEditorPanel(this.owner).textArea.insertSnippet(names[columnIndex]);
        SolverPanel.getEditorPanel(this.owner).textArea.grabFocus();
    }
    //-------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------

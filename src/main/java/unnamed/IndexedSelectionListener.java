package unnamed;

//-----------------------------------------------------------------------------
public interface IndexedSelectionListener {
    //-------------------------------------------------------------------------
    /**
     * Method invoked on a cell selection in components that use it.
     * 
     * @param rowIndex      row index.
     * @param columnIndex   column index.
     */
    void onCellSelected(int rowIndex, int columnIndex);
    //-------------------------------------------------------------------------
}

//-----------------------------------------------------------------------------

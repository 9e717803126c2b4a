/*
 * Vector of HistoryEntry objects that stays within the capacity it was built with, plus a
 * nextIndex counter that cycles. With EditorState set, addEntry drops the oldest entry when the
 * vector is full. The getters take an index and return that entry's name, description, cell or
 * error, or null when the index is out of range. indexOfName scans the names in order, and
 * getNextIndex wraps nextIndex to 0 at capacity. When EditorState.getState() returns null, each
 * method takes a different branch.
 */
package unnamed;

import java.util.Vector;

//-----------------------------------------------------------------------------
/**
 * Bounded list of cell entries. Each entry holds a name (can be null),
 * a description, a cell value and the exception that occurred during its
 * evaluation (null when none occurred). Entries can be resolved by index
 * as well as by name.
 */
public class CircularEntryList
extends Vector {
    //---------------------------------------------------------------------------
    public int nextIndex;
    //-------------------------------------------------------------------------
    /**
     * Create list with a capacity.
     *
     * @param initialCapacity
     */
    public CircularEntryList(int initialCapacity) {
        // The capacity given here is the bound addEntry keeps, because it removes the oldest entry
        // before adding once the size reaches capacity.
        super(initialCapacity);
    }
    //-------------------------------------------------------------------------
    /**
     * Add new history entry at the end of the list. When the list is full,
     * the oldest entry is dropped first.
     */
    public void addEntry(
        String name, String description, CellValue cell, BaseAppException ex)
    {
        final int[] token = EditorState.getState();
        int size = this.size();
        int capacity = this.capacity();
        
        if (token != null) {
            if (size == capacity)
                this.remove(0);
            
            // With a state, size is replaced by nextIndex, so nextIndex resets to 0 once it
            // reaches the capacity. For capacity 3, three adds leave nextIndex at 3; the fourth
            // add drops the oldest entry, resets nextIndex to 0 and leaves it at 1.
            size = this.nextIndex;
            capacity = this.capacity();
        }
        
        if (size == capacity) {
            this.nextIndex = 0;
        }
        
        // Each HistoryEntry receives this list as its first constructor argument.
        this.add(new HistoryEntry(this, name, description, cell, ex));
        ++this.nextIndex;
    }
    //-------------------------------------------------------------------------
    /**
     * Find the index of an entry whose name is given or -1 if an entry
     * with that name is not found.
     */
    public int indexOfName(String name) {
        final int[] token = EditorState.getState();
        boolean initLoop = (token == null);
        
        for (int i = 0; initLoop || i < this.size(); ++i) {
            initLoop = false;
            
            String entryName = this.getName(i);
            
            // With a state, entries with null names are skipped and the argument is compared with
            // each remaining name; the first match returns its index, and no match gives -1.
            if (token != null) {
                if (entryName == null)
                    continue;
                entryName = name;
            }
            
            int cmp = entryName.compareTo(this.getName(i));
            
            // Without a state, only the first entry is examined and the raw compareTo result is
            // returned.
            if (token == null)
                return cmp;
            if (cmp == 0)
                return i;
        }
        
        return -1;
    }
    //-------------------------------------------------------------------------
    public int getNextIndex() {
        final int[] token = EditorState.getState();
        int next = this.nextIndex;
        
        if (token != null) {
            // Wraps at capacity: with capacity 10 and nextIndex 10, nextIndex becomes 0 and 0 is
            // returned.
            if (next == this.capacity()) {
                this.nextIndex = 0;
            }
            next = this.nextIndex;
        }
        
        return next;
    }
    //-------------------------------------------------------------------------
    public String getDescription(int index) {
        final int[] token = EditorState.getState();
        
        // With a state, a negative or too large index, or a null slot, gives null instead of an
        // exception.
        if (token == null || index >= 0) {
            if (index < this.size()) {
                HistoryEntry entry = (HistoryEntry)this.get(index);
                return ((token == null) || entry != null) ? entry.description : null;
            }
        }
        
        return null;
    }
    //-------------------------------------------------------------------------
    public String getName(int index) {
        final int[] token = EditorState.getState();
        
        // Same bounds rules as getDescription; the returned name may itself be null for an unnamed
        // entry.
        if (token == null || index >= 0) {
            if (index < this.size()) {
                HistoryEntry entry = (HistoryEntry)this.get(index);
                return ((token == null) || entry != null) ? entry.name : null;
            }
        }
        
        return null;
    }
    //-------------------------------------------------------------------------
    public CellValue getCell(int index) {
        final int[] token = EditorState.getState();
        
        // Same bounds rules as getDescription, returning the stored cell value.
        if (token == null || index >= 0) {
            if (index < this.size()) {
                HistoryEntry entry = (HistoryEntry)this.get(index);
                return ((token == null) || entry != null) ? entry.cell : null;
            }
        }
        
        return null;
    }
    //-------------------------------------------------------------------------
    public Exception getError(int index) {
        final int[] token = EditorState.getState();
        
        // Same bounds rules as getDescription, returning the exception recorded for the entry, or
        // null if there was none.
        if (token == null || index >= 0) {
            if (index < this.size()) {
                HistoryEntry entry = (HistoryEntry)this.get(index);
                return ((token == null) || entry != null) ? entry.error : null;
            }
        }
        
        return null;
    }
    //-------------------------------------------------------------------------
    public CellValue getLast() {
        final int[] token = EditorState.getState();
        
        // With a state, an empty list gives null; otherwise the newest entry, at size minus one,
        // supplies its cell.
        if ((token == null || this.size() > 0)) {
            final int lastIndex = this.size() - 1;
            HistoryEntry entry = (HistoryEntry)this.get(lastIndex);
            return ((token == null) || entry != null) ? entry.cell : null;
        }
        
        return null;
    }
    //-------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------

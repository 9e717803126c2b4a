/*
 * Runnable that gives keyboard focus back to the component that CompletionPopup.ownerOf returns
 * for its popup. The owner is looked up when the task runs, so it reflects the popup's owner at
 * that moment.
 */
package unnamed;

//-----------------------------------------------------------------------------
class PopupOwnerFocusTask
implements Runnable
{
    final CompletionPopup owner;
    //-------------------------------------------------------------------------
    PopupOwnerFocusTask(CompletionPopup owner) {
        this.owner = owner;
    }
    //-------------------------------------------------------------------------
    public void run() {
        CompletionPopup.ownerOf(this.owner).grabFocus();
    }
    //-------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------

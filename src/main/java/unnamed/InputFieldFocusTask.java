package unnamed;

//-----------------------------------------------------------------------------
class InputFieldFocusTask
implements Runnable
{
    final MainPanel2 owner;
    //-------------------------------------------------------------------------
    InputFieldFocusTask(MainPanel2 owner) {
        this.owner = owner;
    }
    //-------------------------------------------------------------------------
    public void run() {
        MainPanel2.getTablePanel(this.owner).textArea.grabFocus();
    }
    //-------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------

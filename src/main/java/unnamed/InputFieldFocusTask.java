/*
 * Runnable that moves keyboard focus to the text area of the owning SolverPanel's editor panel.
 * The editor panel is looked up when the task runs, not when it is built, so it is the panel
 * current at that moment.
 */
package unnamed;

//-----------------------------------------------------------------------------
class InputFieldFocusTask
implements Runnable
{
    final SolverPanel owner;
    //-------------------------------------------------------------------------
    InputFieldFocusTask(SolverPanel owner) {
        this.owner = owner;
    }
    //-------------------------------------------------------------------------
    public void run() {
        SolverPanel.getEditorPanel(this.owner).textArea.grabFocus();
    }
    //-------------------------------------------------------------------------
}
//-----------------------------------------------------------------------------

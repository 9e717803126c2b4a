package MiroLin;

/**
 * Runs once the calculator dialog is shown: brings it to the front and puts the focus into the
 * input line.
 */
class DeferredDialogTask implements Runnable
{
    final CalculatorDialog owner;

    DeferredDialogTask(CalculatorDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.toFront();
        CalculatorDialog.getGraphPanel(owner).canvas.editor.refresh();
    }
}

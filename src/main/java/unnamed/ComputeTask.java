/*
 * Background job that obtains a calculator result off the event thread and, when finished,
 * restores the UI that the calculation blocked before passing the result or error to the listener.
 */
package unnamed;

class ComputeTask extends BackgroundWorker {
   final CharClass calculator;
   ErrorListener listener;
   CellValue result = null;
   Exception error = null;

   public ComputeTask(CharClass calculator, ErrorListener listener) {
      this.calculator = calculator;
      this.listener = listener;
   }

   /**
    * Exceptions are stored rather than thrown, so done is still posted. Lookup failures are
    * reported as CalculationCancelledException.
    */
   public Object compute() {
      Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

      try {
         this.result = this.calculator.getResult();
      } catch (LookupFailureException lookupFailure) {
         this.error = new CalculationCancelledException();
      } catch (Exception e) {
         this.error = e;
      }

      return this.result;
   }

   /**
    * Runs on the event thread via DoneNotifier. Each UI reference is nulled after use, so a
    * repeated call skips it. The listener is called last, with result null when an error was
    * stored, or with error null on success.
    */
   public void done() {
      if (this.calculator.backgroundProgress != null) {
         this.calculator.backgroundProgress.finish();
      }

      if (this.calculator.disabledWindow != null) {
         this.calculator.disabledWindow.setEnabled(true);
         this.calculator.disabledWindow.toFront();
         this.calculator.disabledWindow = null;
      }

      if (this.calculator.blockedComponent != null) {
         this.calculator.blockedComponent.removeKeyListener(this.calculator.keyListener);
         this.calculator.keyListener = null;
         this.calculator.blockedComponent = null;
      }

      this.listener.onError(this.result, this.error);
   }
}

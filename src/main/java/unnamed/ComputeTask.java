package unnamed;

class ComputeTask extends BackgroundWorker {
   final CharClass calculator;
   ErrorListener listener;
   CellValue result2 = null;
   Exception error = null;

   public ComputeTask(CharClass calculator, ErrorListener listener) {
      this.calculator = calculator;
      this.listener = listener;
   }

   /**
    * Exceptions are stored rather than thrown, so done is still posted. Lookup failures are
    * reported as TableError27.
    */
   public Object compute() {
      Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

      try {
         this.result2 = this.calculator.getResult();
      } catch (LookupFailureException lookupFailure) {
         this.error = new TableError27();
      } catch (Exception e) {
         this.error = e;
      }

      return this.result2;
   }

   /**
    * Runs on the event thread and restores field state, then always calls onError, which gets a
    * null error on success.
    */
   public void done() {
      if (this.calculator.pendingAction != null) {
         this.calculator.pendingAction.finish();
      }

      if (this.calculator.previousField != null) {
         this.calculator.previousField.setEnabled(true);
         this.calculator.previousField.toFront();
         this.calculator.previousField = null;
      }

      if (this.calculator.keyedField != null) {
         this.calculator.keyedField.removeKeyListener(this.calculator.keyListener);
         this.calculator.keyListener = null;
         this.calculator.keyedField = null;
      }

      this.listener.onError(this.result2, this.error);
   }
}

/*
 * Runs compute on its own thread and then calls done on the Swing event thread. The constructor
 * wires a WorkerRunnable and DoneNotifier to one unstarted thread; execute starts it, and
 * WorkerRunnable stores the result and then clears the ThreadHolder.
 */
package unnamed;

public abstract class BackgroundWorker {
   private Object result;
   private ThreadHolder threadHolder;

   public BackgroundWorker() {
      DoneNotifier doneNotifier = new DoneNotifier(this);
      WorkerRunnable workerRunnable = new WorkerRunnable(this, doneNotifier);
      Thread thread = new Thread(workerRunnable);
      this.threadHolder = new ThreadHolder(thread);
   }

   static ThreadHolder getThreadHolder(BackgroundWorker backgroundWorker) {
      return backgroundWorker.threadHolder;
   }

   static void setResultOf(BackgroundWorker backgroundWorker, Object result) {
      backgroundWorker.setResult(result);
   }

   /**
    * Does nothing once the holder has been cleared at the end of the computation.
    */
   public void execute() {
      Thread thread = this.threadHolder.getThread();
      if (thread != null) {
         thread.start();
      }

   }

   public abstract Object compute();

   public void done() {
   }

   private synchronized void setResult(Object result) {
      this.result = result;
   }
}

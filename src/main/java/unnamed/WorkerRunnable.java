/*
 * Body of the worker thread: it stores compute's result, clears the thread holder even on failure,
 * then posts the done callback to the Swing event thread.
 */
package unnamed;

import javax.swing.SwingUtilities;

class WorkerRunnable implements Runnable {
   private final Runnable onDone;
   final BackgroundWorker task;

   WorkerRunnable(BackgroundWorker task, Runnable onDone) {
      this.task = task;
      this.onDone = onDone;
   }

   public void run() {
      try {
         BackgroundWorker.setResultOf(this.task, this.task.compute());
      } finally {
         BackgroundWorker.getThreadHolder(this.task).clearThread();
      }

      SwingUtilities.invokeLater(this.onDone);
   }
}

/*
 * Adapts the task's done callback to a Runnable for the event queue.
 */
package unnamed;

class DoneNotifier implements Runnable {
   final BackgroundWorker task;

   DoneNotifier(BackgroundWorker task) {
      this.task = task;
   }

   public void run() {
      this.task.done();
   }
}

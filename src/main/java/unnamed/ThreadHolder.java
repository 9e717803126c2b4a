/*
 * Synchronized slot for the worker thread, cleared once its computation ends.
 */
package unnamed;

class ThreadHolder {
   private Thread thread;

   ThreadHolder(Thread thread) {
      this.thread = thread;
   }

   synchronized Thread getThread() {
      return this.thread;
   }

   synchronized void clearThread() {
      this.thread = null;
   }
}

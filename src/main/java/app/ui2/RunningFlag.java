/*
 * Holds a single volatile boolean, so a write on one thread is seen by readers on other threads.
 */
package app.ui2;

public final class RunningFlag {
   public volatile boolean running;
}

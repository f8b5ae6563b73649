/*
 * A single action with no arguments and no result, carried out by calling run.
 */
package app.dbcleanup;

public abstract interface CleanupTask {
   public abstract void run();
}

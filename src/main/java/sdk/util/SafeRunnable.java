/*
 * Wraps a task so that any Throwable it throws is caught, logged with the task and the thread
 * name, and printed, instead of reaching the executor.
 */
package sdk.util;

public final class SafeRunnable implements Runnable {
    public final Runnable delegate;

    public SafeRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        Runnable runnable = this.delegate;
        try {
            runnable.run();
        } catch (Throwable t) {
            String threadName = Thread.currentThread().getName();
            SdkLog2.logGlance("ExecutorUtil", "run", "Error in running " + runnable.toString() + " on " + threadName + ", " + t.getMessage());
            t.printStackTrace();
        }
    }
}

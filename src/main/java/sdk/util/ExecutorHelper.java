/*
 * Runs tasks on two single-thread pools, with each task wrapped in SafeRunnable so that a thrown
 * error is logged instead of escaping. The main pool exists from class load. The callback pool
 * exists only after start(), and until then executeOnCallback logs and drops tasks. A rejected
 * submission is logged and reported as false.
 */
package sdk.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHelper {
    public static final ThreadPoolExecutor mainExecutor;
    public static ThreadPoolExecutor callbackExecutor;
    public static boolean ready;

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), runnable -> new Thread(runnable, "ExecutorMain: "));
        // Core and maximum size are both 1, so the one thread is never timed out and the 60-second
        // keep-alive has no effect.
        threadPoolExecutor.allowCoreThreadTimeOut(false);
        mainExecutor = threadPoolExecutor;
    }

    /**
     * Returns false instead of throwing when the pool refuses the task, for example after it has
     * been shut down.
     */
    public static boolean executeSafely(ThreadPoolExecutor threadPoolExecutor, Runnable runnable) {
        try {
            threadPoolExecutor.execute(new SafeRunnable(runnable));
            return true;
        } catch (RejectedExecutionException e) {
            SdkLog2.logGlance("ExecutorUtil", "execute", e.getMessage());
            return false;
        }
    }

    /**
     * Starts the callback pool that executeOnCallback runs on, unless it is running;
     * ServiceUnbindTask shuts it down again.
     */
    public static synchronized void start() {
        // Builds a new pool when either the flag is false or the field is null, so a pool that is
        // already running is kept.
        if (!ready || callbackExecutor == null) {
            callbackExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), runnable -> new Thread(runnable, "ExecutorCallback: "));
            ready = true;
        }
    }

    public static void executeOnCallback(Runnable runnable) {
        // Reads the field once, so the null check and the submission use the same pool even if
        // start() replaces it concurrently.
        ThreadPoolExecutor threadPoolExecutor = callbackExecutor;
        if (!ready || threadPoolExecutor == null) {
            SdkLog2.logGlance("ExecutorUtil", "executeOnCallback", "fail to execute: " + ready + ", " + (threadPoolExecutor != null));
        } else {
            executeSafely(threadPoolExecutor, runnable);
        }
    }
}

/*
 * Tears down the connection: unbinds the adapter, then, if ExecutorHelper reports it started,
 * stops the callback executor at once and marks it not started. Tasks still queued there, such as
 * pending connected or disconnected notifications, are discarded and only logged.
 */
package contextengine;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import sdk.util.ExecutorHelper;
import sdk.util.SdkLog2;

public final class ServiceUnbindTask implements Runnable {
    public final ContextAdapterImpl adapter;
    public final Context context;

    public ServiceUnbindTask(ContextAdapterImpl adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void run() {
        ContextAdapterImpl contextAdapterImpl = this.adapter;
        SdkLog2.logInfo("ContextAdapterImpl", "unbindService", "");
        contextAdapterImpl.unbindService(context);
        SdkLog2.logInfo("ContextHolder", "unset", "hit!");
        SdkLog2.logInfo("ExecutorUtil", "shutdown", "mIsStarted: " + ExecutorHelper.ready);
        if (ExecutorHelper.ready) {
            ThreadPoolExecutor threadPool = ExecutorHelper.callbackExecutor;
            if (threadPool != null) {
                // shutdownNow attempts to stop running work and returns the queued tasks, which
                // will never run; each is logged by its string form.
                List<Runnable> pending = threadPool.shutdownNow();
                if (pending != null) {
                    Iterator iterator = pending.iterator();
                    while (iterator.hasNext()) {
                        SdkLog2.logWidget("ExecutorUtil", "shutdownNow",
                                "shutdown, but not executed" + (Runnable) iterator.next());
                    }
                }
            }
            // Cleared even when no pool exists, so a second run skips the shutdown.
            ExecutorHelper.ready = false;
        }
    }
}

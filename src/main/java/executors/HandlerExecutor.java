/*
 * Executes each task by posting it to a Handler on the given looper, so tasks run later on that
 * looper's thread, in post order, and never inline inside execute.
 */
package executors;

import android.os.Looper;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}

package executors;

import android.os.Looper;

import com.google.android.gms.internal.common.h_2;

import java.util.concurrent.Executor;

/**
 * Executor that runs every task on the thread of the given Looper by posting it to a handler;
 * execute never runs the task inline, even when called from that thread.
 */
public final class HandlerExecutor implements Executor {
    public final h_2 handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new h_2(looper);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}

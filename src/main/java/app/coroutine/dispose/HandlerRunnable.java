package app.coroutine.dispose;

import kotlinx.coroutines.n_2;

/**
 * When it fires, it hands the stored HandlerHolder to job.D and keeps no other state.
 */
public final class HandlerRunnable implements Runnable {
    public final n_2 job;
    public final app.coroutine.dispose.HandlerHolder continuation;

    public HandlerRunnable(n_2 job, app.coroutine.dispose.HandlerHolder handlerHolder) {
        this.job = job;
        this.continuation = handlerHolder;
    }

    @Override
    public final void run() {
        this.job.D(this.continuation);
    }
}

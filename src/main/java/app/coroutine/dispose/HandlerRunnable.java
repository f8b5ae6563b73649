/*
 * When run, resumes the held CancellableContinuation with Unit through resumeUndispatched, passing
 * the HandlerHolder as the dispatcher, so a continuation on that dispatcher is not posted again.
 */
package app.coroutine.dispose;

import kotlinx.coroutines.CancellableContinuation;

public final class HandlerRunnable implements Runnable {
    public final CancellableContinuation job;
    public final app.coroutine.dispose.HandlerHolder continuation;

    public HandlerRunnable(CancellableContinuation job, app.coroutine.dispose.HandlerHolder handlerHolder) {
        this.job = job;
        this.continuation = handlerHolder;
    }

    @Override
    public final void run() {
        this.job.resumeUndispatched(this.continuation, kotlin.Unit.INSTANCE);
    }
}

package app.coroutine.dispose;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.NonDisposableHandle;

/**
 * Dispatcher that runs coroutines by posting them to a Handler (the main looper's for AsyncHandler).
 * The immediate variant runs in place when already on the handler's looper. A post the handler
 * rejects (its looper has quit) cancels the coroutine's job and runs the block on Dispatchers.IO.
 */
public final class HandlerHolder extends CoroutineDispatchTask {
    /** Longest delay handed to postDelayed, so uptime plus delay cannot overflow. */
    public static final long MAX_DELAY_MILLIS = Long.MAX_VALUE / 2;

    public final Handler handler;
    public final String name;
    public final boolean invokeImmediately;
    public final HandlerHolder immediate;

    public HandlerHolder(Handler handler) {
        this(handler, null, false);
    }

    public HandlerHolder(Handler handler, String name, boolean invokeImmediately) {
        this.handler = handler;
        this.name = name;
        this.invokeImmediately = invokeImmediately;
        this.immediate = invokeImmediately ? this : new HandlerHolder(handler, name, true);
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return this.immediate;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !this.invokeImmediately || Looper.myLooper() != this.handler.getLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        if (!this.handler.post(block)) {
            cancelOnRejection(context, block);
        }
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        HandlerRunnable block = new HandlerRunnable(continuation, this);
        if (this.handler.postDelayed(block, Math.min(timeMillis, MAX_DELAY_MILLIS))) {
            continuation.invokeOnCancellation(cause -> {
                this.handler.removeCallbacks(block);
                return Unit.INSTANCE;
            });
        } else {
            cancelOnRejection(continuation.getContext(), block);
        }
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        if (this.handler.postDelayed(block, Math.min(timeMillis, MAX_DELAY_MILLIS))) {
            return new HandlerDisposable(this, block);
        }
        cancelOnRejection(context, block);
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public Object delay(long timeMillis, Continuation<? super Unit> continuation) {
        return Delay.DefaultImpls.delay(this, timeMillis, continuation);
    }

    private void cancelOnRejection(CoroutineContext context, Runnable block) {
        JobKt.cancel(context, new CancellationException("The task was rejected, the handler underlying the dispatcher '" + this + "' was closed"));
        Dispatchers.getIO().dispatch(context, block);
    }

    @Override
    public String toString() {
        String text = this.name != null ? this.name : this.handler.toString();
        return this.invokeImmediately ? text + ".immediate" : text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HandlerHolder && ((HandlerHolder) other).handler == this.handler
                && ((HandlerHolder) other).invokeImmediately == this.invokeImmediately;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.handler) ^ (this.invokeImmediately ? 1231 : 1237);
    }
}

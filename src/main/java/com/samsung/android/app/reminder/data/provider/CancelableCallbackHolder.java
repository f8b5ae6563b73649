/*
 * One adapter serves three callback interfaces around a single untyped target. Each entry point
 * casts target to the type it needs: AtomicInteger for onComplete, UpdateErrorLogger for accept,
 * and okhttp3 Call for run. Only the method matching the target's runtime type can succeed; the
 * others throw ClassCastException.
 */
package com.samsung.android.app.reminder.data.provider;

import okhttp3.Call;

import app.reminder.create2.UpdateErrorLogger;

import com.samsung.scsp.error.FaultBarrier;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Consumer;

public final class CancelableCallbackHolder implements com.samsung.android.app.reminder.model.repository.ActionCallback, FaultBarrier.ThrowableRunnable, Consumer {
    /**
     * Its runtime type decides which single interface method may be called.
     */
    public final Object target;

    public CancelableCallbackHolder(Object target) {
        this.target = target;
    }

    /**
     * Resets the counter to 0 when the action callback completes.
     */
    @Override
    public void onComplete() {
        ((AtomicInteger) this.target).set(0);
    }

    /**
     * The argument must be a Throwable, which is forwarded to the logger.
     */
    @Override
    public void accept(Object obj) {
        ((UpdateErrorLogger) this.target).invoke((Throwable) obj);
    }

    /**
     * Cancels the HTTP call when the FaultBarrier runs this runnable.
     */
    @Override
    public void run() {
        ((Call) this.target).cancel();
    }
}

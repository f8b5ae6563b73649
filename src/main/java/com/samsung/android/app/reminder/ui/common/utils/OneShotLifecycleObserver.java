package com.samsung.android.app.reminder.ui.common.utils;

import kotlin.Result;
import kotlin.Unit;

/**
 * Lifecycle observer that fires once: it detaches itself, then resumes the waiting coroutine.
 */
public final class OneShotLifecycleObserver implements androidx.lifecycle.k_2 {
    public final kotlinx.coroutines.n_2 continuation;

    public OneShotLifecycleObserver(kotlinx.coroutines.n_2 continuation) {
        this.continuation = continuation;
    }

    // Removes itself from the lifecycle, then resumes the waiting coroutine once.
    @Override
    public final void w(androidx.lifecycle.M_2 lifecycleOwner) {
        try {
            lifecycleOwner.getLifecycle().b(this);
        } catch (Exception unused) {
        }
        kotlinx.coroutines.n_2 continuation = this.continuation;
        // Resumes only while still active, so a cancelled continuation is left alone.
        if (continuation.w()) {
            continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
        }
    }
}

/*
 * Lifecycle observer that holds a suspended coroutine's continuation and resumes it with Unit on
 * the owner's resume event, unregistering itself first. LifecycleObserverRemover provides the
 * matching removal for when the observer must be detached without a resume.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import kotlin.Result;
import kotlin.Unit;

public final class OneShotLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public OneShotLifecycleObserver(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    // On ON_RESUME (as CoroutineUtils.awaitResumed waits for): removes itself from the lifecycle, then resumes the waiting coroutine once.
    @Override
    public final void onResume(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        try {
            lifecycleOwner.getLifecycle().removeObserver(this);
        } catch (Exception unused) {
        }
        // isActive becomes false once the continuation is resumed or cancelled; the check prevents
        // a second resume, which would throw.
        kotlinx.coroutines.CancellableContinuation continuation = this.continuation;
        if (continuation.isActive()) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}

/*
 * Connects the callback-style session setup to a coroutine. Each outcome is logged and, if the
 * waiting continuation is still active, resumes it with true on success or false on failure.
 */
package com.samsung.android.app.reminder.base.groupshare;

import app.log2.Logger2;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;

public final class SessionContinuationCallback implements SessionCallback {
    public final CancellableContinuation continuation;

    public SessionContinuationCallback(CancellableContinuation continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final void onFailure() {
        String tr = "GroupShare connectSession onFailure";
        Logger2.logInfo("Group-GroupShareHelper", tr);
        CancellableContinuation continuation = this.continuation;
        // The isActive check stops a late or repeated callback from resuming a continuation that
        // was cancelled or already resumed; resuming a continuation twice would throw.
        if (continuation.isActive()) {
            continuation.resumeWith(false);
        } else {
            Logger2.logWarn("Group-GroupShareHelper", "Continuation already completed, ignoring failure");
        }
    }

    @Override
    public final void onSuccess() {
        String tr = "GroupShare connectSession onSuccess";
        Logger2.logInfo("Group-GroupShareHelper", tr);
        CancellableContinuation continuation = this.continuation;
        if (continuation.isActive()) {
            // The suspended caller receives true as its result.
            continuation.resumeWith(true);
        } else {
            Logger2.logWarn("Group-GroupShareHelper", "Continuation already completed, ignoring success");
        }
    }
}

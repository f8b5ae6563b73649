package com.samsung.android.app.reminder.base.groupshare;

import app.log2.Logger2;

import kotlin.Result;

import kotlinx.coroutines.n_2;

/**
 * Turns a session callback into a resumption of the waiting coroutine, true on success and false
 * on failure.
 */
public final class SessionContinuationCallback implements SessionCallback {
    public final n_2 continuation;

    public SessionContinuationCallback(n_2 continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final void onFailure() {
        String tr = "GroupShare connectSession onFailure";
        Logger2.logInfo("Group-GroupShareHelper", tr);
        n_2 continuation = this.continuation;
        // A continuation can be resumed only once, so a later or second callback is logged and
        // dropped.
        if (continuation.w()) {
            continuation.resumeWith(Result.constructor_impl(false));
        } else {
            Logger2.logWarn("Group-GroupShareHelper", "Continuation already completed, ignoring failure");
        }
    }

    @Override
    public final void onSuccess() {
        String tr = "GroupShare connectSession onSuccess";
        Logger2.logInfo("Group-GroupShareHelper", tr);
        n_2 continuation = this.continuation;
        if (continuation.w()) {
            continuation.resumeWith(Result.constructor_impl(true));
        } else {
            Logger2.logWarn("Group-GroupShareHelper", "Continuation already completed, ignoring success");
        }
    }
}

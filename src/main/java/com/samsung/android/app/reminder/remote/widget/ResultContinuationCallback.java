/*
 * Adapts WidgetLoadCallback to a suspended coroutine: whichever of the two callbacks fires resumes
 * the stored continuation with the list it received.
 */
package com.samsung.android.app.reminder.remote.widget;

import java.util.ArrayList;

import kotlin.Result;

public final class ResultContinuationCallback implements WidgetLoadCallback {
    /**
     * A continuation may be resumed only once, so only the first of onLoaded or onUpdated should
     * reach it; a second resume throws IllegalStateException.
     */
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public ResultContinuationCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // com.samsung.android.app.reminder.remote.widget.WidgetLoadCallback
    public final void onLoaded(ArrayList result) {
        Object constructor_impl = result;
        kotlinx.coroutines.CancellableContinuation continuation = this.continuation;
        // The list itself is the resume value, so the suspended caller receives this ArrayList as
        // its result.
        continuation.resumeWith(constructor_impl);
    }

    @Override // com.samsung.android.app.reminder.remote.widget.WidgetLoadCallback
    public final void onUpdated(ArrayList copy) {
        Object constructor_impl = copy;
        kotlinx.coroutines.CancellableContinuation continuation = this.continuation;
        continuation.resumeWith(constructor_impl);
    }
}

/*
 * Pre-draw listener that holds a suspended coroutine's continuation and resumes it with Unit when
 * the view is next about to draw, after unregistering itself. PreDrawListenerRemover does the same
 * removal for when the listener must be detached without a draw.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Result;
import kotlin.Unit;

public final class PreDrawResumeListener implements ViewTreeObserver.OnPreDrawListener {

    public final View view;

    public final kotlinx.coroutines.CancellableContinuation continuation;

    public PreDrawResumeListener(View view, kotlinx.coroutines.CancellableContinuation continuation) {
        this.view = view;
        this.continuation = continuation;
    }

    // Detaches itself on the next draw pass and resumes the waiting coroutine.
    @Override
    public final boolean onPreDraw() {
        View view = this.view;
        try {
            // A dead tree observer throws on removal, so it is only touched while alive, and any
            // failure is ignored.
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
        } catch (Exception unused) {
        }
        kotlinx.coroutines.CancellableContinuation continuation = this.continuation;
        if (continuation.isActive()) {
            continuation.resumeWith(Unit.INSTANCE);
        }
        // Returning true lets the current draw proceed instead of cancelling it.
        return true;
    }
}

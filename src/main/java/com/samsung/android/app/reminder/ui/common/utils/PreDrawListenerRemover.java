/*
 * Function that takes a Throwable, which it ignores, and unregisters a PreDrawResumeListener from
 * the view's tree observer. The isAlive check avoids the IllegalStateException a dead observer
 * throws, and any other exception is swallowed so removal never fails the caller.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public final class PreDrawListenerRemover implements Function1 {

    public final View view;

    public final PreDrawResumeListener listener;

    public PreDrawListenerRemover(View view, PreDrawResumeListener preDrawResumeListener) {
        this.view = view;
        this.listener = preDrawResumeListener;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        View view = this.view;
        try {
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnPreDrawListener(this.listener);
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}

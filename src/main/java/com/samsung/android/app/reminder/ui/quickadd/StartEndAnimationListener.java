/*
 * Bridges an Animation listener to two Kotlin actions, one run at start and one at end.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class StartEndAnimationListener implements Animation.AnimationListener {
    public final Function0 endAction;

    public final Function0 startAction;

    public StartEndAnimationListener(Function0 startAction, Function0 endAction) {
        this.startAction = startAction;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.endAction.invoke();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.startAction.invoke();
    }
}

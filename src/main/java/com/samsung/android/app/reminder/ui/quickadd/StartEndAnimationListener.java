package com.samsung.android.app.reminder.ui.quickadd;

import android.view.animation.Animation;

import functions.Callback2;

/**
 * Runs one callback when the animation starts and another when it ends.
 */
public final class StartEndAnimationListener implements Animation.AnimationListener {
    public final Callback2 endAction;

    public final Callback2 startAction;

    public StartEndAnimationListener(Callback2 startAction, Callback2 endAction) {
        this.startAction = startAction;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Neither callback is null-checked; a null one throws.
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

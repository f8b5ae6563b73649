/*
 * Animator listener that sets any view back to full opacity when its fade ends or is cancelled;
 * start and repeat are ignored.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.Animator;
import android.view.View;

public final class ViewFadeInListener2 implements Animator.AnimatorListener {
    public final View view;

    public ViewFadeInListener2(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator ignored) {
        view.setAlpha(1.0F);
    }

    @Override
    public final void onAnimationEnd(Animator ignored) {
        view.setAlpha(1.0F);
    }

    @Override
    public final void onAnimationRepeat(Animator ignored) {
    }

    @Override
    public final void onAnimationStart(Animator ignored) {
    }
}

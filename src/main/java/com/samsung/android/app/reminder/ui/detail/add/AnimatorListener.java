/*
 * Animator listener that applies the fragment's bottom visibility when the animation starts, not
 * when it ends.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.animation.Animator;

public final class AnimatorListener implements android.animation.Animator.AnimatorListener {
    public final AddFragment fragment;
    public final boolean show;

    public AnimatorListener(AddFragment fragment, boolean show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Only the start event acts. Cancel, end and repeat do nothing, so a cancelled animation
        // keeps the visibility set here.
        fragment.setBottomVisibility(this.show);
    }
}

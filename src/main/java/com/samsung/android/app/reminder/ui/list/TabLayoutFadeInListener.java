/*
 * Animator listener that sets the tab layout back to full opacity when a fade ends or is
 * cancelled. An interrupted fade, such as one cut off by animate().cancel(), then never leaves the
 * tabs partly transparent.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.Animator;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutFadeInListener implements Animator.AnimatorListener {
    public final TabLayout tabLayout;

    public TabLayoutFadeInListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onAnimationCancel(Animator ignored) {
        tabLayout.setAlpha(1.0F);
    }

    @Override
    public final void onAnimationEnd(Animator ignored) {
        tabLayout.setAlpha(1.0F);
    }

    @Override
    public final void onAnimationRepeat(Animator ignored) {
    }

    @Override
    public final void onAnimationStart(Animator ignored) {
    }
}

/*
 * Ends a tab layout fade-out by making it fully transparent and GONE, whether the animation
 * finishes or is cancelled. showTabLayout fades in only from GONE, so the next show works.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutFadeOutListener extends AnimatorListenerAdapter {
    public final TabLayout tabLayout;

    public TabLayoutFadeOutListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        tabLayout.setAlpha(0.0F);
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        tabLayout.setAlpha(0.0F);
        tabLayout.setVisibility(View.GONE);
    }
}

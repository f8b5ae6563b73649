/*
 * Animation listener that restores the selection bar to full opacity when an animation ends; start
 * and repeat do nothing.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.View;
import android.view.animation.Animation;

public final class ViewFadeInListener implements Animation.AnimationListener {
    public final AppBarListActivity activity;

    public ViewFadeInListener(AppBarListActivity appBarListActivity) {
        this.activity = appBarListActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The field stays null until the selection bar is built, and then nothing happens.
        View view = this.activity.selectionBarView;
        if (view != null) {
            view.setAlpha(1.0f);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

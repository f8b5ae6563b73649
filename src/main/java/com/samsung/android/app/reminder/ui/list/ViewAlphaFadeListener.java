/*
 * Ends a fade of the bottom navigation menu view. When the animation ends or is cancelled, the
 * target gets its final alpha and an optional extra view is set to GONE. With a null hideView,
 * fades in and fades out share this listener and visibility is left alone.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

public final class ViewAlphaFadeListener extends AnimatorListenerAdapter {
    public final BottomNavigationMenuView target;
    public final float finalAlpha;
    public final View hideView;

    public ViewAlphaFadeListener(BottomNavigationMenuView target, float finalAlpha, View hideView) {
        this.target = target;
        this.finalAlpha = finalAlpha;
        this.hideView = hideView;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Both end paths set the same state, so a cancelled fade still jumps to its final alpha.
        target.setAlpha(finalAlpha);
        View view = hideView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        target.setAlpha(finalAlpha);
        View view = hideView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}

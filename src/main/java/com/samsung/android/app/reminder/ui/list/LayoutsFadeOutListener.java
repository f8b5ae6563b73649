/*
 * Ends a fade-out of two layouts. When the animation ends or is cancelled, the children of the
 * first layout become fully transparent and the second layout is set to GONE. Both paths leave the
 * same final state.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.samsung.android.app.reminder.ui.list.main.CustomAlphaConstraintLayout;

public final class LayoutsFadeOutListener extends AnimatorListenerAdapter {
    public final CustomAlphaConstraintLayout firstLayout;
    public final CustomAlphaConstraintLayout secondLayout;

    public LayoutsFadeOutListener(CustomAlphaConstraintLayout firstLayout, CustomAlphaConstraintLayout secondLayout) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        ListAnimatorUtils.setLayoutAlpha(firstLayout, 0.0F);
        // The second layout is removed from layout, not just hidden, so it stops taking space
        // until something makes it visible again.
        secondLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ListAnimatorUtils.setLayoutAlpha(firstLayout, 0.0F);
        secondLayout.setVisibility(View.GONE);
    }
}

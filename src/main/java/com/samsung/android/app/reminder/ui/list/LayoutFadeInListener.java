/*
 * Ends a fade-in by setting every child of the layout to full opacity. This happens whether the
 * animation finishes or is cancelled, so an interrupted fade never leaves the children
 * half-transparent.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.samsung.android.app.reminder.ui.list.main.CustomAlphaConstraintLayout;

public final class LayoutFadeInListener extends AnimatorListenerAdapter {
    public final CustomAlphaConstraintLayout layout;

    public LayoutFadeInListener(CustomAlphaConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // setLayoutAlpha changes the children, not the layout itself, and does nothing for a null
        // layout.
        ListAnimatorUtils.setLayoutAlpha(layout, 1.0F);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ListAnimatorUtils.setLayoutAlpha(layout, 1.0F);
    }
}

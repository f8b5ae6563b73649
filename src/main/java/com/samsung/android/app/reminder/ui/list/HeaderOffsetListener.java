/*
 * Animator update listener that moves the app bar in step with an int animation. On each frame it
 * sets the behavior's top and bottom offset and then asks the helper's app bar to lay out again.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

public final class HeaderOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final ListLayoutHelper header;
    public final AppBarLayout.Behavior behavior;

    public HeaderOffsetListener(ListLayoutHelper header, AppBarLayout.Behavior behavior) {
        this.header = header;
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; any other type
        // fails this cast.
        int offset = (Integer) valueAnimator.getAnimatedValue();
        behavior.setTopAndBottomOffset(offset);
        // Changing the behavior offset alone does not redraw the bar, so a layout pass is
        // requested to show the new position.
        header.appBarLayout.requestLayout();
    }
}

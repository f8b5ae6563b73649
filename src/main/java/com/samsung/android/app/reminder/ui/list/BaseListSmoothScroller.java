/*
 * Scrolls a RecyclerView smoothly so that a target item stops at a chosen snap position, moved by
 * an extra margin. The scroll uses an ease-out path curve and a duration that grows with distance.
 * RecyclerView calls onTargetFound once the target view is laid out, and the action updated there
 * drives the rest of the scroll.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import app.log2.AppLogger;

public final class BaseListSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    public final PathInterpolator interpolator = new PathInterpolator(0.22F, 0.5F, 0.0F, 1.0F);
    /**
     * Used both as the vertical snap preference and as the snap argument to
     * calculateDyToMakeVisible, so it takes the framework values SNAP_TO_START (-1), SNAP_TO_END
     * (1) or SNAP_TO_ANY (0), not pixels.
     */
    public final int startOffset;
    /**
     * Pixels added to the computed vertical delta, which moves the final resting point of the
     * target.
     */
    public final int endMargin;

    public BaseListSmoothScroller(Context context, int startOffset, int endMargin) {
        super(context);
        this.startOffset = startOffset;
        this.endMargin = endMargin;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return startOffset;
    }

    @Override
    public final void onStart() {
        AppLogger.logInfo("BaseListUtils", "onStart");
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppLogger.logInfo("BaseListUtils", "onStop");
    }

    @Override
    public final void onTargetFound(View view, androidx.recyclerview.widget.RecyclerView.State state, androidx.recyclerview.widget.RecyclerView.SmoothScroller.Action action) {
        int dx = calculateDxToMakeVisible(view, getHorizontalSnapPreference());
        int offset2 = calculateDyToMakeVisible(view, startOffset);
        offset2 += endMargin;
        int dist = (int) Math.sqrt(offset2 * offset2 + dx * dx);
        int time = calculateTimeForDeceleration(dist);
        AppLogger.logInfo("BaseListUtils",
                new StringBuilder("onTargetFound ").append(dx).append(" ").append(offset2).append(" ").append(dist).append(" ").append(time).toString());
        // calculateDx/DyToMakeVisible return how far the view must move, so the scroll is their
        // negation. For dist 1000 the duration is (0.2 + 0.45) * 1000, which truncates to 649 ms;
        // from dist 1751 on it is held at 800. Time is zero only when dist is zero, and then no
        // update is made.
        if (time > 0) {
            // Duration grows with the distance and is capped at 800 ms
            action.update(-dx, -offset2, Math.min((int) ((dist * 0.0002 + 0.44999998807907104) * 1000.0), 800), interpolator);
        }
    }
}

/*
 * Smooth scroller whose vertical snap follows a flag: reverse snaps the target to the start of the
 * list (-1), otherwise to the end (1).
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Context;

public final class DirectionalSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    public final boolean reverse;

    public DirectionalSmoothScroller(Context context, boolean reverse) {
        super(context);
        this.reverse = reverse;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return this.reverse ? -1 : 1;
    }
}

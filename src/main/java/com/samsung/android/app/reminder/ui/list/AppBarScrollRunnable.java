/*
 * Collapses the list header when run. If the app bar's expand is not disabled, it animates the bar
 * offset from 0 to minus its total scroll range over 400 ms, and HeaderOffsetListener applies each
 * value. Otherwise it smooth-scrolls the recycler view by the helper's stored scrollRange. In both
 * cases it then resets scrollRange to 0 and hasScrolled to false, so a later run starts from a
 * clean state.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import animation.ScrollInterpolator;

public final class AppBarScrollRunnable implements Runnable {
    public final ListLayoutHelper layoutHelper;

    public AppBarScrollRunnable(ListLayoutHelper listLayoutHelper) {
        this.layoutHelper = listLayoutHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ListLayoutHelper listLayoutHelper = this.layoutHelper;
        ScrollInterpolator interpolator = listLayoutHelper.scrollHelper;
        AppBarLayout appBarLayout = listLayoutHelper.appBarLayout;
        if (!seslcompat.SeslAppBarMembers.seslIsExpandDisabled(appBarLayout)) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            // Without a behavior the offset cannot be driven, so no animation runs.
            if (behavior != null) {
                ValueAnimator ofInt = ValueAnimator.ofInt();
                ofInt.setInterpolator(interpolator);
                ofInt.setIntValues(0, -appBarLayout.getTotalScrollRange());
                ofInt.addUpdateListener(new HeaderOffsetListener(listLayoutHelper, behavior));
                ofInt.setDuration(400L);
                ofInt.start();
            }
        } else {
            int i = listLayoutHelper.scrollRange;
            // A zero or negative stored range scrolls nothing.
            if (i > 0) {
                listLayoutHelper.recyclerView.smoothScrollBy(0, i, interpolator);
            }
        }
        listLayoutHelper.scrollRange = 0;
        listLayoutHelper.hasScrolled = false;
    }
}

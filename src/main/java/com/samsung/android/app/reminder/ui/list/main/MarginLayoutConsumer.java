/*
 * Fills in the top and bottom margins of the margin params it receives, using the activity's
 * dimension resources.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.view.ViewGroup;

import com.samsung.android.app.reminder.R;

import java.util.function.Consumer;

public final class MarginLayoutConsumer implements Consumer {
    public final MainListActivity activity;
    public final int bottomSpace;

    public MarginLayoutConsumer(MainListActivity mainListActivity, int i) {
        this.activity = mainListActivity;
        this.bottomSpace = i;
    }

    @Override
    public final void accept(Object obj) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) obj;
        int i = MainListActivity.DEFAULT_VALUE;
        MainListActivity mainListActivity = this.activity;
        // Overwrites any existing top margin with the category list's top margin dimension.
        marginLayoutParams.topMargin = mainListActivity.getResources().getDimensionPixelSize(R.dimen.category_recyclerview_top_margin);
        // The bottom margin is the caller's space minus the category bottom round radius: 120 px
        // minus a 24 px radius gives 96 px, and a space smaller than the radius gives a negative
        // margin.
        marginLayoutParams.bottomMargin = this.bottomSpace - mainListActivity.getResources().getDimensionPixelSize(R.dimen.category_bottom_round_radius);
    }
}

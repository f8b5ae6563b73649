/*
 * Positions a floating bottom layout for the phone toolbar: it zeroes the side margins, takes the
 * top margin from a dimension, and sets the bottom margin to the window inset plus a floating
 * margin for non-premium fragments.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.view.ViewGroup;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import java.util.function.Consumer;

public final class ToolbarMarginConsumer implements Consumer<CustomElevationFloatingBottomLayout> {
    public final SearchListActivity activity;
    public final int windowInset;

    public ToolbarMarginConsumer(SearchListActivity activity, int windowInset) {
        this.activity = activity;
        this.windowInset = windowInset;
    }

    @Override // java.util.function.Consumer
    public void accept(CustomElevationFloatingBottomLayout t) {
        // The params are cast to MarginLayoutParams and changed in place; setLayoutParams is not
        // called here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) t.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.topMargin = this.activity.getResources().getDimensionPixelSize(R.dimen.toolbar_margin_top_phone);
        // Example: an inset of 48 with a 40 px margin gives 88 when the fragment is not premium,
        // and 48 when it is.
        layoutParams.bottomMargin = this.windowInset + (!this.activity.searchListFragment.isPremium() ? this.activity.getResources().getDimensionPixelSize(R.dimen.rui_floating_bottom_margin_bottom_no_voice) : 0);
        t.setWindowBottomInset(this.windowInset);
    }
}

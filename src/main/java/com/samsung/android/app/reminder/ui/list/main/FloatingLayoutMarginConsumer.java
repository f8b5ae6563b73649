/*
 * Resets the margins of a CustomElevationFloatingBottomLayout: no side margins, a fixed top
 * margin, and a bottom margin made of the window inset plus an extra gap when the list fragment is
 * not premium. The resulting bottom margin is also handed to the layout as its window bottom
 * inset.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.view.ViewGroup;

import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import java.util.function.Consumer;

public final class FloatingLayoutMarginConsumer implements Consumer {
    public final MainListActivity activity;
    public final int bottomInset;

    public FloatingLayoutMarginConsumer(MainListActivity mainListActivity, int bottomInset) {
        this.activity = mainListActivity;
        this.bottomInset = bottomInset;
    }

    @Override
    public final void accept(Object obj) {
        CustomElevationFloatingBottomLayout customElevationFloatingBottomLayout = (CustomElevationFloatingBottomLayout) obj;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) customElevationFloatingBottomLayout.getLayoutParams();
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.rightMargin = 0;
        MainListActivity mainListActivity = this.activity;
        marginLayoutParams.topMargin = mainListActivity.getResources().getDimensionPixelSize(2131167319);
        // Premium lists get no extra gap. For example, with bottomInset 40 px and an extra
        // dimension of 16 px, a non-premium list gets bottomMargin 56 and a premium list gets 40.
        int dimensionPixelSize = !mainListActivity.listFragment.isPremium() ? mainListActivity.getResources().getDimensionPixelSize(2131167311) : 0;
        int i8 = this.bottomInset;
        marginLayoutParams.bottomMargin = i8 + dimensionPixelSize;
        // The value is read back from the params, so the layout's inset always equals the margin
        // just set.
        customElevationFloatingBottomLayout.setWindowBottomInset(marginLayoutParams.bottomMargin);
    }
}

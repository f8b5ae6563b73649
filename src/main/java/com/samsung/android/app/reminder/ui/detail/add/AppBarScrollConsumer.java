/*
 * Grows an AppBarLayout by a fixed amount through the compat helpers. It adds the stored value to
 * the bar's base height and uses the same value as the top inset.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.google.android.material.appbar.AppBarLayout;

import java.util.function.Consumer;

import seslcompat.SeslAppBarMembers;

public final class AppBarScrollConsumer implements Consumer {
    public final int scrollValue;

    public AppBarScrollConsumer(int scrollValue) {
        this.scrollValue = scrollValue;
    }

    @Override
    public final void accept(Object obj) {
        AppBarLayout appBarLayout = (AppBarLayout) obj;
        float offset = SeslAppBarMembers.seslGetBaseHeight(appBarLayout);
        int scrollValue = this.scrollValue;
        // The float sum is truncated to int, so a base of 200.7 plus 48 gives a height of 248 and
        // an inset of 48.
        SeslAppBarMembers.seslSetHeight(appBarLayout, (int) (offset + scrollValue), true);
        SeslAppBarMembers.seslSetTopInset(appBarLayout, scrollValue);
    }
}

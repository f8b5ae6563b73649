/*
 * Resets an AppBarLayout to its base height and removes its top inset, reversing the growth that
 * AppBarScrollConsumer applies.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.google.android.material.appbar.AppBarLayout;

import java.util.function.Consumer;
import seslcompat.SeslAppBarMembers;

public final class ScrollToTopConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        AppBarLayout appBarLayout = (AppBarLayout) obj;
        SeslAppBarMembers.seslSetHeight(appBarLayout, SeslAppBarMembers.seslGetBaseHeight(appBarLayout), true);
        SeslAppBarMembers.seslSetTopInset(appBarLayout, 0);
    }
}

/*
 * Collapses the given AppBarLayout and then disables expanding it, so the bar stays collapsed
 * until expansion is enabled again.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.google.android.material.appbar.AppBarLayout;

import java.util.function.Consumer;
import seslcompat.SeslAppBarMembers;

public final class CollapseAppBarConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        AppBarLayout appBarLayout = (AppBarLayout) obj;
        appBarLayout.setExpanded(false);
        SeslAppBarMembers.seslSetExpandDisabled(appBarLayout, true);
    }
}

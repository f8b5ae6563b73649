/*
 * Sets the activity's recyclerview_list view as the only target view of the floating bottom layout
 * it receives.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.view.View;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import app.scroll.FloatingLayoutBase;

import java.util.Collections;
import java.util.function.Consumer;

public final class FloatingLayoutConsumer implements Consumer {
    public final MainListActivity activity;

    public FloatingLayoutConsumer(MainListActivity mainListActivity) {
        this.activity = mainListActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The cast needs a CustomElevationFloatingBottomLayout, although only FloatingLayoutBase
        // methods are used afterwards.
        FloatingLayoutBase floatingLayout = (CustomElevationFloatingBottomLayout) obj;
        int i = MainListActivity.DEFAULT_VALUE;
        View findViewById = this.activity.findViewById(R.id.recyclerview_list);
        // If the activity has no view with that id, findViewById returns null and the layout's
        // targets stay unchanged, so no list with a null element is set.
        if (findViewById != null) {
            floatingLayout.setTargetViews(Collections.singletonList(findViewById));
        }
    }
}

/*
 * Links the search activity's recycler view to a floating bottom layout; when used with
 * Optional.ifPresent, nothing happens if the layout is absent.
 */
package com.samsung.android.app.reminder.ui.list.search;

import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import java.util.function.Consumer;

public final class RecyclerViewBinder implements Consumer<CustomElevationFloatingBottomLayout> {
    public final SearchListActivity activity;

    public RecyclerViewBinder(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.function.Consumer
    public void accept(CustomElevationFloatingBottomLayout t) {
        // The field is read at accept time, so a recycler view assigned after construction is the
        // one bound.
        t.setRecyclerView(this.activity.recyclerView);
    }
}

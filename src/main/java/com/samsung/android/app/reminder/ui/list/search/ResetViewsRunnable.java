/*
 * Hides the search activity's app bar, second toolbar and search result view with GONE, so they
 * take no layout space.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.view.View;

public final class ResetViewsRunnable implements Runnable {
    public final SearchListActivity activity;

    public ResetViewsRunnable(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.appBarLayout.setVisibility(View.GONE);
        this.activity.toolbar2.setVisibility(View.GONE);
        this.activity.searchResultView.setVisibility(View.GONE);
    }
}

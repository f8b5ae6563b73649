package com.samsung.android.app.reminder.ui.list.search;

/**
 * Hides the app bar, toolbar and search result view together.
 */
public final class ResetViewsRunnable implements Runnable {
    public final SearchListActivity activity;

    public ResetViewsRunnable(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.appBarLayout.setVisibility(8);
        this.activity.toolbar2.setVisibility(8);
        this.activity.searchResultView.setVisibility(8);
    }
}

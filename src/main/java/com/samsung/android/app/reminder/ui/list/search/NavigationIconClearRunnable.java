/*
 * Removes the navigation icon from the search activity's second toolbar by setting it to null when
 * run.
 */
package com.samsung.android.app.reminder.ui.list.search;

public final class NavigationIconClearRunnable implements Runnable {
    public final SearchListActivity activity;

    public NavigationIconClearRunnable(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.toolbar2.setNavigationIcon(null);
    }
}

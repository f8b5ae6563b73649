/*
 * Makes the activity's search visible by calling setSearchVisible(true) and does nothing else.
 */
package com.samsung.android.app.reminder.ui.list.main;

public final class RefreshListRunnable implements Runnable {
    public final MainListActivity activity;

    public RefreshListRunnable(MainListActivity mainListActivity) {
        this.activity = mainListActivity;
    }

    @Override
    public final void run() {
        MainListActivity mainListActivity = this.activity;
        mainListActivity.setSearchVisible(true);
    }
}

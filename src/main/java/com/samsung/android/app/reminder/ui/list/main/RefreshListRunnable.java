package com.samsung.android.app.reminder.ui.list.main;

/**
 * Makes search visible on the activity.
 */
public final class RefreshListRunnable implements Runnable {
    public final MainListActivity f$0;

    public RefreshListRunnable(MainListActivity mainListActivity) {
        this.f$0 = mainListActivity;
    }

    @Override
    public final void run() {
        MainListActivity mainListActivity = this.f$0;
        mainListActivity.setSearchVisible(true);
    }
}

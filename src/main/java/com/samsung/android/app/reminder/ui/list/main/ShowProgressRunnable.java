/*
 * Re-enables the views of the activity's add delegate by calling setViewEnabled(true) on it.
 */
package com.samsung.android.app.reminder.ui.list.main;

public final class ShowProgressRunnable implements Runnable {
    public final MainListActivity activity;

    public ShowProgressRunnable(MainListActivity mainListActivity) {
        this.activity = mainListActivity;
    }

    @Override
    public final void run() {
        int i = MainListActivity.DEFAULT_VALUE;
        this.activity.getAddDelegate().setViewEnabled(true);
    }
}

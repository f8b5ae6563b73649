package com.samsung.android.app.reminder.ui.list.main;

/**
 * Re-lays out the list / detail split of the main list (posted after the add view is cleared and
 * on resume, once the keyboard has gone).
 */
public final class RefreshSplitLayoutRunnable implements Runnable {
    public final MainListActivity activity;

    public RefreshSplitLayoutRunnable(MainListActivity mainListActivity) {
        this.activity = mainListActivity;
    }

    @Override
    public final void run() {
        this.activity.refreshSplitLayout();
    }
}

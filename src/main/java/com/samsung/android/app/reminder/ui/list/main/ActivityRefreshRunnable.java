/*
 * Applies the stored search-visibility flag to the activity, then clears and resets the activity's
 * quick-add delegate.
 */
package com.samsung.android.app.reminder.ui.list.main;

public final class ActivityRefreshRunnable implements Runnable {
    public final MainListActivity activity;
    public final boolean enabled;

    public ActivityRefreshRunnable(MainListActivity mainListActivity, boolean z) {
        this.activity = mainListActivity;
        this.enabled = z;
    }

    @Override
    public final void run() {
        int i = MainListActivity.DEFAULT_VALUE;
        MainListActivity mainListActivity = this.activity;
        mainListActivity.setSearchVisible(this.enabled);
        // The saved params are cleared before reset, so reset sees the cleared params and not the
        // earlier saved ones.
        mainListActivity.quickAddDelegate.setSavedParams("", null);
        mainListActivity.quickAddDelegate.reset();
    }
}

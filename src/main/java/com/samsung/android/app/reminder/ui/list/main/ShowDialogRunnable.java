/*
 * Runs a LayoutCheckRunnable, built from the activity with argument 1, on that activity through
 * CoroutineUtils.runOnActivity.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.common.utils.CoroutineUtils;

import app.ui.dialog.LayoutCheckRunnable;

public final class ShowDialogRunnable implements Runnable {
    public final MainListActivity activity;

    public ShowDialogRunnable(MainListActivity mainListActivity) {
        this.activity = mainListActivity;
    }

    @Override
    public final void run() {
        int i = MainListActivity.DEFAULT_VALUE;
        MainListActivity mainListActivity = this.activity;
        CoroutineUtils.runOnActivity(mainListActivity, new LayoutCheckRunnable(mainListActivity, 1));
    }
}

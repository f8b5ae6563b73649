/*
 * Runs once a group delete request completes and schedules a dismiss step on the main thread. The
 * delay makes the dismiss happen at least one second after the request's start time.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import android.os.Handler;
import android.os.Looper;

import app.log2.AppLogger;
import app.quanolor.DismissRunnable;

public final class DelayedGroupDeleteRunnable implements Runnable {
    public final long startTime;
    public final AddCategoryActivity activity;

    public DelayedGroupDeleteRunnable(long startTime, AddCategoryActivity addCategoryActivity) {
        this.startTime = startTime;
        this.activity = addCategoryActivity;
    }

    @Override
    public final void run() {
        int i = AddCategoryActivity.ERROR_ID_NONE;
        // Dismisses no sooner than one second after the request started.
        long max = Math.max(0L, 1000L - (System.currentTimeMillis() - this.startTime));
        AppLogger.logInfo("AddCategoryActivity", "requestDeleteGroup callback ".concat(String.valueOf(max)));
        new Handler(Looper.getMainLooper()).postDelayed(new DismissRunnable(this.activity, 1), max);
    }
}

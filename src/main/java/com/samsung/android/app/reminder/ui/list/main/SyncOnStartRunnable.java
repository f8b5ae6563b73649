/*
 * Checks the account on start and schedules a sync. It gets the application context, has
 * AuthHelper ensure a valid account or log out, and then runs PerformSyncRunnable after a delay.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;
import com.samsung.android.app.reminder.ui.common.utils.CoroutineUtils;

import app.log2.Logger2;

import java.lang.ref.WeakReference;
import java.util.Optional;

public final class SyncOnStartRunnable implements Runnable {
    public final MainListActivity activity;

    public SyncOnStartRunnable(MainListActivity mainListActivity) {
        this.activity = mainListActivity;
    }

    @Override
    public final void run() {
        // Forces MainListActivity class initialization
        int i7 = MainListActivity.DEFAULT_VALUE;
        MainListActivity mainListActivity = this.activity;
        Context context = (Context) Optional.ofNullable(new WeakReference<>(mainListActivity.getApplicationContext()))
                .map(new WeakContextExtractor()).orElse(null);
        // Guards against a context that has been cleared, logging the problem and skipping the
        // sync.
        if (context == null) {
            Logger2.logError("MainListActivity", "cannot performSync with emptyContext");
            return;
        }
        AuthHelper.getInstance(context).ensureValidAccountOrLogout();
        // The delay is 0 ms when graph_sign_in_again_check is true in the "common" preferences.
        // Otherwise it is 5 × 1000 = 5000 ms.
        CoroutineUtils.runDelayed(mainListActivity, (context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("graph_sign_in_again_check", false) ? 0L : 5L) * 1000, new PerformSyncRunnable(mainListActivity));
    }
}

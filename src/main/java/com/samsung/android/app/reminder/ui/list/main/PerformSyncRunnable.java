/*
 * Requests a sync through the content resolver of the application context. Then, if sync is
 * available for that context, it asks AuthHelper for the account name, with a SignInCallback that
 * receives the result.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

import app.sync.GarroVoUtils;
import app.log2.AppLogger;

import java.lang.ref.WeakReference;
import java.util.Optional;

public final class PerformSyncRunnable implements Runnable {
    public final MainListActivity activity;

    public PerformSyncRunnable(MainListActivity mainListActivity) {
        this.activity = mainListActivity;
    }

    @Override
    public final void run() {
        int i = MainListActivity.DEFAULT_VALUE;
        MainListActivity mainListActivity = this.activity;
        // Wraps the application context in a WeakReference and reads it straight back; a cleared
        // reference or a null context gives null, which is logged and ends the run.
        Context context = (Context) Optional.ofNullable(new WeakReference(mainListActivity.getApplicationContext())).map(new WeakContextExtractor()).orElse((Object) null);
        if (context == null) {
            AppLogger.logError("MainListActivity", "cannot performSync with emptyContext");
            return;
        }
        // Requested before the availability check, so this sync request goes out whether or not
        // the account-name step follows.
        ReminderSyncUtils.requestSync(context.getContentResolver(), true, false, false, false, true, false);
        if (GarroVoUtils.isSyncAvailable(context)) {
            AuthHelper.getInstance(context).getAccountName(new SignInCallback(mainListActivity, context));
        }
    }
}

package com.samsung.android.app.reminder.ui.detail.add;

import android.app.Activity;
import android.util.Log;

import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

/**
 * Runs once the start-up checks of a screen have passed (onboarding shown or skipped, permissions
 * asked). Kind 1 is the main list: it loads the list again, now that the permissions it may need
 * are settled. Other kinds only log.
 */
public final class VerificationCallback implements Runnable {
    public final Activity activity;
    public final int kind;

    public VerificationCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Log.i("VerificationLog", "verified " + kind);
        if (kind == 1 && activity instanceof MainListActivity) {
            MainListActivity mainListActivity = (MainListActivity) activity;
            if (!mainListActivity.isFinishing() && mainListActivity.presenter != null) {
                mainListActivity.presenter.refresh();
            }
        }
    }
}

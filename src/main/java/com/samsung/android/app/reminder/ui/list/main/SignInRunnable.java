package com.samsung.android.app.reminder.ui.list.main;

import android.app.Activity;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

/**
 * The accept action of the Microsoft consent dialog: starts the Microsoft account sign-in from the
 * activity. The welcome screen then closes once it is resumed after the sign-in.
 */
public final class SignInRunnable implements Runnable {
    public final Activity activity;

    public SignInRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AuthHelper.getInstance(activity).signIn(activity, null);
        if (activity instanceof TodoWelcomeActivity) {
            ((TodoWelcomeActivity) activity).finishOnResume = true;
        }
    }
}

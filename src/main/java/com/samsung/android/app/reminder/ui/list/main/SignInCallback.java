/*
 * Auth callback run after account sign-in. It stores the account name when none is set yet. It
 * then either hands off to a ReminderRunnable on the activity, when the sign-in-again flag is set,
 * or starts a sync directly. Failures are ignored.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import app.alarm.AccountUtils;
import app.sync.GarroVoManager2;
import app.reminder.settings.ReminderRunnable;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;
import com.samsung.android.app.reminder.ui.common.utils.CoroutineUtils;

public final class SignInCallback implements AuthHelper.AuthCallback {
    public final MainListActivity activity;
    public final Context context;

    public SignInCallback(MainListActivity mainListActivity, Context baseContext) {
        this.activity = mainListActivity;
        this.context = baseContext;
    }

    @Override
    public void onFailed(Exception exc) {
    }

    @Override
    public void onSuccess(Object result) {
        String accountName = (String) result;
        Context context = this.context;
        // An existing account name is never overwritten by a later sign-in.
        if (!AccountUtils.hasGraphAccount(context)) {
            AccountUtils.setGraphAccountName(context, accountName);
        }
        // The flag defaults to false, so an unset preference leads straight to a sync.
        if (context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("graph_sign_in_again_check", false)) {
            CoroutineUtils.runOnActivity(this.activity, new ReminderRunnable(this, context));
        } else {
            new GarroVoManager2(context).startSync(false);
        }
    }
}

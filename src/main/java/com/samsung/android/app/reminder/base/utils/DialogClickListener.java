/*
 * Dialog click handler that ignores which button was pressed. On any click it logs an analytics
 * event with two fixed resource ids and a value of 1, then calls
 * PermissionUtil.showAppPermissionSettings with the stored context, and only then runs the
 * callback.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;
import android.content.DialogInterface;

import app.analytics.SamsungAnalyticsHelper;

import permission.DialogViewCallbacks;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final DialogViewCallbacks callback;

    public DialogClickListener(Context context, DialogViewCallbacks dialogViewCallbacks) {
        this.context = context;
        this.callback = dialogViewCallbacks;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        SamsungAnalyticsHelper.logEventWithValue(context, 2131953249, 2131952112, 1L);
        PermissionUtil.showAppPermissionSettings(context);
        this.callback.run();
    }
}

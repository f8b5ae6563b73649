/*
 * On a dialog button click, logs an analytics event through SamsungAnalyticsHelper with the
 * application context and value 0, then runs the PermissionAction unless skipCallback is set.
 */
package com.samsung.android.app.reminder.base.utils;

import appcontext.AppContextHolder;

import android.content.DialogInterface;

import app.analytics.SamsungAnalyticsHelper;
import permission.PermissionAction;

public final class MessageRunClickListener
implements DialogInterface.OnClickListener {
    public final boolean skipCallback;
    public final PermissionAction callback;

    public MessageRunClickListener(boolean skipCallback, PermissionAction permissionAction) {
        this.skipCallback = skipCallback;
        this.callback = permissionAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Logging happens on every click, before the skipCallback check and regardless of its
        // result.
        SamsungAnalyticsHelper.logEventWithValue(AppContextHolder.getContext(), 2131953249, 2131952112, 0L);
        if (!this.skipCallback) {
            this.callback.run();
        }
    }
}

package com.samsung.android.app.reminder.base.utils;

import java.util.Collection;

import logging.AppLogger;
import permission.HostActivity;
import permission.PermissionRejectListener;

/**
 * When notification permission is refused, the whole task is closed; any other refusal runs the
 * fallback.
 */
public final class PermissionRejectHandler implements PermissionRejectListener {
    public final HostActivity activity;
    public final Runnable onFallback;

    public PermissionRejectHandler(HostActivity hostActivity, Runnable runnable) {
        this.activity = hostActivity;
        this.onFallback = runnable;
    }

    @Override
    public final void onRejected(Collection collection) {
        HostActivity hostActivity = this.activity;
        Runnable runnable = this.onFallback;
        AppLogger.info("InformationSecurity", "onRejected " + collection);
        // This check wins over all other entries, so a mix that includes notifications still
        // finishes the task.
        if (collection.contains("android.permission.POST_NOTIFICATIONS")) {
            hostActivity.finishAffinity();
        } else {
            runnable.run();
        }
    }
}

/*
 * Handles denied permissions. It logs the collection. If the notification permission is among
 * them, the host activity's affinity is finished; otherwise the fallback runnable runs.
 */
package com.samsung.android.app.reminder.base.utils;

import java.util.Collection;

import app.log2.AppLogger;
import app.permission.BaseReminderActivity;
import app.permission.PermissionRejectListener;

public final class PermissionRejectHandler implements PermissionRejectListener {
    public final BaseReminderActivity activity;
    public final Runnable onFallback;

    public PermissionRejectHandler(BaseReminderActivity hostActivity, Runnable runnable) {
        this.activity = hostActivity;
        this.onFallback = runnable;
    }

    @Override
    public final void onRejected(Collection collection) {
        BaseReminderActivity hostActivity = this.activity;
        Runnable runnable = this.onFallback;
        AppLogger.info("InformationSecurity", "onRejected " + collection);
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity. A denied notification permission therefore ends that stack instead of
        // continuing.
        if (collection.contains("android.permission.POST_NOTIFICATIONS")) {
            hostActivity.finishAffinity();
        } else {
            runnable.run();
        }
    }
}

/*
 * Success callback for a list operation. It logs how many entries the returned list holds, then
 * passes the stored notification id and the application context to
 * NetworkUtils.notifyTrashStatusToMyFiles.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.Context;

import app.log2.AppLogger;
import app.log2.NetworkUtils;
import appcontext.AppContextHolder;
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback;

import java.util.List;

public final class ReminderDeleteCallback implements ListSuccessCallback {
    public final int notificationId;

    public ReminderDeleteCallback(int i) {
        this.notificationId = i;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ListSuccessCallback
    public final void onSuccess(List list) {
        // Expects a non-null list, since its size is read for the log line.
        AppLogger.logInfo("BaseListContract", "reminders deleted " + list.size());
        Context context = AppContextHolder.getContext();
        NetworkUtils.notifyTrashStatusToMyFiles(this.notificationId, context);
    }
}

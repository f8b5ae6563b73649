/*
 * No-argument counterpart of ReminderDeleteCallback: on success it passes the stored notification
 * id and the context from AppContextHolder to NetworkUtils.notifyTrashStatusToMyFiles, without
 * logging.
 */
package com.samsung.android.app.reminder.ui.list;

import app.log2.NetworkUtils;
import appcontext.AppContextHolder;
import com.samsung.android.app.reminder.model.repository.SuccessCallback;

public final class ReminderSuccessCallback implements SuccessCallback {
    public final int notificationId;

    public ReminderSuccessCallback(int i) {
        this.notificationId = i;
    }

    @Override // com.samsung.android.app.reminder.model.repository.SuccessCallback
    public final void onSuccess() {
        NetworkUtils.notifyTrashStatusToMyFiles(this.notificationId, AppContextHolder.getContext());
    }
}

/*
 * Completion callback for the failing deleteReminders path: it logs the failure and still sends
 * result message 8 with the stored request type and extras, the same message the success callback
 * sends, so the service gets one reply either way.
 */
package app.groupshare;

import android.os.Bundle;

import app.log2.AppLogger;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class DeleteRemindersFailedCallback implements ActionCallback {
    public final Bundle extras;
    public final GroupShareService service;
    public final int serviceReqType;

    public DeleteRemindersFailedCallback(GroupShareService groupShareService, int serviceReqType, Bundle bundle) {
        this.service = groupShareService;
        this.serviceReqType = serviceReqType;
        this.extras = bundle;
    }

    @Override
    public final void onComplete() {
        ServiceFlagSetter stateHolder = GroupShareService.groupShareStateHolder;
        AppLogger.logDebug("Group-GroupShareService", "MSG_REQUEST_SHARED_ITEM_DELETION deleteReminders failed");
        this.service.sendResultMessage(8, this.serviceReqType, this.extras);
    }
}

/*
 * Completion callback for a reminder deletion that reports back to the group-share service by
 * sending result message 8 with the request type and extras captured at construction, so the reply
 * is tied to the request that started it.
 */
package app.groupshare;

import android.os.Bundle;

import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

public final class DeleteRemindersCallback implements ActionCallback {
    public final Bundle extras;
    public final GroupShareService service;
    public final int serviceReqType;

    public DeleteRemindersCallback(GroupShareService groupShareService, int serviceReqType, Bundle bundle) {
        this.service = groupShareService;
        this.serviceReqType = serviceReqType;
        this.extras = bundle;
    }

    @Override
    public final void onComplete() {
        ServiceFlagSetter stateHolder = GroupShareService.groupShareStateHolder;
        this.service.sendResultMessage(8, this.serviceReqType, this.extras);
    }
}

/*
 * Completion callback for a share request where no reminders were added locally. It logs this and,
 * if the handler's service exists when the callback fires, sends the stored request type and
 * extras through a SendMessageAction wrapped as kind 0 of ReminderRecyclerInsetConsumer.
 */
package app.groupshare;

import android.os.Bundle;

import app.log2.AppLogger;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

import java.util.Optional;

public final class ShareEmptyAddedCallback implements ActionCallback {
    public final Bundle extras;
    public final GroupShareHandler owner;
    public final int requestType;

    public ShareEmptyAddedCallback(GroupShareHandler groupShareHandler, int requestType, Bundle bundle) {
        this.owner = groupShareHandler;
        this.requestType = requestType;
        this.extras = bundle;
    }

    @Override
    public final void onComplete() {
        AppLogger.logInfo("Group-GroupShareServiceHandler", "@@@ MSG_REQUEST_SHARE no Reminders added in local");
        Optional.ofNullable(this.owner.service).ifPresent(new ReminderRecyclerInsetConsumer(new SendMessageAction(this.requestType, this.extras), 0));
    }
}

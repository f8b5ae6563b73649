/*
 * Completion callback for a shared-item update where no reminders were edited locally. It logs
 * this and, if the handler's service exists when the callback fires, runs GroupServiceSyncAction
 * with the stored request type and extras.
 */
package app.groupshare;

import android.os.Bundle;

import app.log2.AppLogger;
import com.samsung.android.app.reminder.model.repository.ActionCallback;

import java.util.Optional;

public final class SharedItemUpdateEmptyCallback implements ActionCallback {
    public final Bundle extras;
    public final GroupShareHandler owner;
    public final int requestType;

    public SharedItemUpdateEmptyCallback(GroupShareHandler groupShareHandler, int requestType, Bundle bundle) {
        this.owner = groupShareHandler;
        this.requestType = requestType;
        this.extras = bundle;
    }

    @Override
    public final void onComplete() {
        AppLogger.logInfo("Group-GroupShareServiceHandler", "@@@ MSG_REQUEST_SHARED_ITEM_UPDATE no Reminders edited in local");
        Optional.ofNullable(this.owner.service).ifPresent((new GroupServiceSyncAction(this.requestType, this.extras))::invoke);
    }
}

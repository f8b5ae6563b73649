/*
 * Handles the result of a shared-item sync request. When shared item ids come back, the matching
 * local reminders are updated through the repository as group-share type. The service, if it is
 * still present, is then told that data changed. A null or empty id list does nothing.
 */
package app.groupshare;

import app.log2.AppLogger;
import repository.ReminderRepository;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.model.repository.RequestCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class SharedItemSyncCallback implements RequestCallback {
    public final ListenerMarker repository;
    public final GroupShareHandler serviceHolder;

    public SharedItemSyncCallback(ListenerMarker listenerMarker, GroupShareHandler groupShareHandler) {
        this.repository = listenerMarker;
        this.serviceHolder = groupShareHandler;
    }

    @Override
    public final void onRequestResult(List sharedItemIds, DataCallback.RequestType requestType, List reminders) {
        if (sharedItemIds != null && sharedItemIds.size() > 0) {
            AppLogger.logDebug("Group-GroupShareServiceHandler", "@@@ MSG_REQUEST_SHARED_ITEM_SYNC delete local size:" + sharedItemIds.size());
            // Copying into a HashSet drops duplicate ids before the update.
            HashSet idSet = new HashSet<>((Collection) sharedItemIds);
            // The repository field must actually be a ReminderRepository, since it is cast to one
            // for the update.
            DataCallback.RequestType groupShareType = DataCallback.RequestType.GROUP_SHARE;
            ((ReminderRepository) this.repository).updateRemindersOfType(idSet, groupShareType, null, null, false);
            GroupShareService service = this.serviceHolder.service;
            if (service != null) {
                service.notifyDataChanged();
            }
        }
    }
}

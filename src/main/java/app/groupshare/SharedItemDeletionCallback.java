/*
 * Receives the reminders whose shared items should be deleted on the server and turns them into
 * deletion requests of at most 100 item ids each. Reminders without group-share data or a shared
 * item id are left out, and so are empty ids. When nothing remains, result message 8 is sent at
 * once. Otherwise RequestCounter is set to the number of batches before any request goes out, and
 * each batch gets its own SharedItemDeleteCallback.
 */
package app.groupshare;

import android.os.Bundle;

import app.log2.AppLogger;
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.model.repository.ReminderListCallback;
import com.samsung.android.app.reminder.model.type.GroupShare;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.sdk.mobileservice.social.share.ShareApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SharedItemDeletionCallback implements ReminderListCallback {
    public final Bundle extras;
    public final GroupShareService service;
    public final int serviceReqType;

    public SharedItemDeletionCallback(GroupShareService groupShareService, int serviceReqType, Bundle bundle) {
        this.service = groupShareService;
        this.serviceReqType = serviceReqType;
        this.extras = bundle;
    }

    @Override
    public final void onSuccess(List reminders) {
        ServiceFlagSetter stateHolder = GroupShareService.groupShareStateHolder;
        GroupShareService service = this.service;
        int serviceReqType = this.serviceReqType;
        Bundle bundle = this.extras;
        if (reminders != null && !reminders.isEmpty()) {
            AppLogger.logDebug("Group-GroupShareService", "@@@ MSG_REQUEST_SHARED_ITEM_DELETION delete server size:" + reminders.size());
            ArrayList sharedItemIds = new ArrayList<>();
            Iterator iterator = reminders.iterator();
            while (iterator.hasNext()) {
                GroupShare groupShare = ((Reminder) iterator.next()).getGroupShare();
                String sharedItemId = groupShare != null ? groupShare.getSharedItemId() : null;
                if (sharedItemId != null) {
                    sharedItemIds.add(sharedItemId);
                }
            }
            ArrayList nonEmptyIds = new ArrayList<>();
            for (Object sharedItemId : sharedItemIds) {
                if (((String) sharedItemId).length() > 0) {
                    nonEmptyIds.add(sharedItemId);
                }
            }
            if (nonEmptyIds.isEmpty()) {
                service.sendResultMessage(8, serviceReqType, bundle);
                return;
            }
            // one request per batch of at most 100 item ids
            RequestCounter.setCount(nonEmptyIds.size() > 1 ? 1 + (nonEmptyIds.size() - 1) / 100 : 1);
            int end;
            // The batch count is 1 + (n - 1) / 100 for n > 1, so 250 ids give 3 batches with
            // ranges [0,100), [100,200) and [200,250), and exactly 100 ids give 1 batch. The end
            // index is clamped to the list size for the last batch.
            for (int start = 0; start < nonEmptyIds.size(); start = end) {
                end = start + 100;
                if (end > nonEmptyIds.size()) {
                    end = nonEmptyIds.size();
                }
                List batch = nonEmptyIds.subList(start, end);
                Integer result;
                if (service.groupShareManager != null) {
                    String spaceId = service.groupShareInfo.value;
                    SharedItemDeleteCallback callback = new SharedItemDeleteCallback(service, serviceReqType, bundle);
                    ShareApi shareApi = GroupShareHelper.shareApi;
                    int requestResult;
                    // Without a ShareApi instance the batch is treated like a failed request (-1).
                    if (shareApi == null) {
                        AppLogger.logError("Group-GroupShareHelper", "requestSharedItemDeletion : mShareApi is null");
                        requestResult = -1;
                    } else {
                        requestResult = shareApi.requestSharedItemDeletion(spaceId, batch, callback);
                    }
                    result = requestResult;
                } else {
                    // Without a manager nothing can be sent, so the batch counts as failed.
                    result = -1;
                }
                // A failed batch stops the service and returns, so later batches are not requested
                // even though the counter was set for all of them.
                if (result != null && result.intValue() == -1) {
                    service.stopWithMessage("MSG_REQUEST_SHARED_ITEM_DELETION requestDelete fail");
                    return;
                }
            }
            return;
        }
        // A null or empty reminder list gets result message 8 right away, as when no usable ids
        // remain.
        AppLogger.logDebug("Group-GroupShareService", "MSG_REQUEST_SHARED_ITEM_DELETION getSyncedRemindersToDelete reminder size is 0");
        service.sendResultMessage(8, serviceReqType, bundle);
    }
}

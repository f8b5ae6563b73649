/*
 * Joins several category-save requests. Each success decrements the shared RequestCounter, and
 * only the call that brings it to exactly 0 starts requestGroupShareSync with the spaces,
 * categories and sender name captured at construction. The counter must be set to the number of
 * outstanding requests beforehand; with a count of 3, the third success starts the sync.
 */
package app.groupshare;

import app.log2.AppLogger;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.model.repository.SuccessCallback;

import java.util.List;

public final class SyncCategoriesCallback implements SuccessCallback {
    public final List categories;
    public final String senderName;
    public final GroupShareService service;
    public final List spaces;

    public SyncCategoriesCallback(GroupShareService groupShareService, List spaces, List categories, String senderName) {
        this.service = groupShareService;
        this.spaces = spaces;
        this.categories = categories;
        this.senderName = senderName;
    }

    @Override
    public final void onSuccess() {
        ServiceFlagSetter stateHolder = GroupShareService.groupShareStateHolder;
        RequestCounter.decrementCount();
        if (RequestCounter.getCount() == 0) {
            AppLogger.logDebug("Group-GroupShareService", "MSG_REQUEST_SPACE_LIST saveSpaceCategories END");
            this.service.requestGroupShareSync(this.spaces, this.categories, this.senderName);
        }
    }
}

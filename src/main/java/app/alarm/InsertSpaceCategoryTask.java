/*
 * Runs the work chosen by kind. Kind 0 takes the SpaceCategory from a ReminderDaoTask's
 * SpaceCategoryRequest, sets its cloud-dirty state, inserts it and reports the result through the
 * task's dispatch. Any other kind calls onNowBarShortcut on a ShowAnimationRunner payload.
 */
package app.alarm;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import app.quanolor.ShowAnimationRunner;
import app.log2.Logger2;

public final class InsertSpaceCategoryTask implements Runnable {
    public final Object payload;
    public final int kind;

    public InsertSpaceCategoryTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ReminderDaoTask reminderDaoTask = (ReminderDaoTask) obj;
                // The task's listener must be a SpaceCategoryRequest, otherwise this cast throws
                // ClassCastException.
                SpaceCategoryRequest spaceCategoryRequest = (SpaceCategoryRequest) reminderDaoTask.listener;
                SpaceCategory spaceCategory = spaceCategoryRequest.spaceCategory;
                Logger2.logInfo("InsertSpaceCategory", "uuid " + spaceCategory.getSpaceId() + ", id " + spaceCategory.getId());
                spaceCategory.getId();
                DataCallback.RequestType requestType = spaceCategoryRequest.requestType;
                SpaceCategory spaceCategory2 = spaceCategoryRequest.spaceCategory;
                // Items coming from a remote source are already in sync with the cloud
                if (requestType == DataCallback.RequestType.CLOUD || requestType == DataCallback.RequestType.GRAPH || requestType == DataCallback.RequestType.GROUP_SHARE) {
                    spaceCategory2.setDirtyForCloud(0);
                } else {
                    // Any other request type, such as LOCAL, gets dirty flag 1 and the current
                    // time as its modified time.
                    spaceCategory2.setDirtyForCloud(1);
                    spaceCategory2.setModifiedTime(System.currentTimeMillis());
                }
                // The returned row id is narrowed from long to int, e.g. 42 becomes id 42; if the
                // insert throws, dispatch below is never reached.
                spaceCategory.setId((int) reminderDaoTask.reminderDao.insertSpaceCategory(spaceCategory));
                SpaceCategoryResult spaceCategoryResult = new SpaceCategoryResult();
                spaceCategoryResult.spaceCategory = spaceCategory2;
                spaceCategoryResult.repository = spaceCategoryRequest.repository;
                DataCallback.RequestType dataCallback$RequestType3 = ((SpaceCategoryRequest) reminderDaoTask.listener).requestType;
                // Reports success with the same category object, now carrying its new id, plus the
                // request's callback; dispatch drops it when no ResultHandler is set.
                reminderDaoTask.dispatch(true, spaceCategoryResult);
                return;
            default:
                ShowAnimationRunner showAnimationRunner = (ShowAnimationRunner) obj;
                // A null runner is simply ignored.
                if (showAnimationRunner != null) {
                    showAnimationRunner.onNowBarShortcut();
                    return;
                }
                return;
        }
    }
}

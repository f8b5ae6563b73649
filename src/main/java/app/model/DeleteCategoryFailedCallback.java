package app.model;

import log.CustomLog;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

/**
 * Failure handler that only logs.
 */
public final class DeleteCategoryFailedCallback implements ActionCallback {
   @Override
   public final void onComplete() {
      CustomLog.logInfo("SyncRepository", "deleteSyncedCategory onFailed");
   }
}

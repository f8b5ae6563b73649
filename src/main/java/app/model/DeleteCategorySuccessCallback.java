/*
 * Success handler for deleting a synced category. It notifies observers of the space category URI
 * through the repository's content resolver, then logs success under the SyncRepository tag.
 */
package app.model;

import app.reminder.util.NetworkUtils;

import reminder.data.ReminderProvider;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.SetRequestCallback;

import app.log2.Logger2;

import java.util.List;
import java.util.Set;

public final class DeleteCategorySuccessCallback implements SetRequestCallback {
   public final SyncRepository syncRepository;

   public DeleteCategorySuccessCallback(SyncRepository syncRepository) {
      this.syncRepository = syncRepository;
   }

   /**
    * All four arguments are ignored, so every change set, even an empty one, triggers the same
    * notification.
    */
   @Override
   public final void onDataChanged(Set uuids, DataCallback.RequestType type, List list1, List list2) {
      NetworkUtils.notifyChange(this.syncRepository.resolver, ReminderProvider.spaceCategoryUri);
      Logger2.logInfo("SyncRepository", "deleteSyncedCategory onSuccess");
   }
}

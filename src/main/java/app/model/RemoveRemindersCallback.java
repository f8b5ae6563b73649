/*
 * When a remove request reports uuids, drops them from the shared cache manager. A null or empty
 * uuid list changes nothing, and the request type and second list are ignored.
 */
package app.model;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.RequestCallback;

import java.util.List;

public final class RemoveRemindersCallback implements RequestCallback {
   public final SyncRepository syncRepository;

   public RemoveRemindersCallback(SyncRepository syncRepository) {
      this.syncRepository = syncRepository;
   }

   @Override
   public final void onRequestResult(List uuids, DataCallback.RequestType type, List list) {
      if (uuids != null && !uuids.isEmpty()) {
         CacheHolder.cacheManager.removeCache(uuids);
      }

   }
}

/*
 * On success, removes one reminder uuid from the shared cache manager and then calls setAllDirty
 * on that manager.
 */
package app.model;

import com.samsung.android.app.reminder.model.repository.SuccessCallback;

import java.util.Collections;

public final class SingleUuidSuccessCallback implements SuccessCallback {
   public final String uuid;

   public SingleUuidSuccessCallback(String uuid) {
      this.uuid = uuid;
   }

   @Override
   public final void onSuccess() {
      ReminderCacheManager manager = CacheHolder.cacheManager;
      manager.removeCache(Collections.singletonList(this.uuid));
      manager.setAllDirty();
   }
}

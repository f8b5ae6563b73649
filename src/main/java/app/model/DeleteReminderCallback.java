/*
 * Wraps an optional completion callback. When a reminder deletion completes, the reminder's uuid
 * is first removed from the shared cache manager, and only then is the wrapped callback run.
 */
package app.model;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.Collections;

public final class DeleteReminderCallback implements ActionCallback {
   public final ActionCallback callback;
   public final Reminder reminder;

   public DeleteReminderCallback(Reminder reminder, ActionCallback callback) {
      this.reminder = reminder;
      this.callback = callback;
   }

   @Override
   public final void onComplete() {
      ReminderCacheManager manager = CacheHolder.cacheManager;
      String uuid = this.reminder.getUuid();
      manager.removeCache(Collections.singletonList(uuid));
      ActionCallback callback = this.callback;
      // The wrapped callback may be null; in that case only the cache entry is removed.
      if (callback != null) {
         callback.onComplete();
      }

   }
}

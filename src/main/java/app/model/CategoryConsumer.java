/*
 * Applies one space category to a fixed list of reminders. Each category passed to accept gives
 * its type, group id and space id, and these go with the reminders to the sync repository's client
 * through updateReminders.
 */
package app.model;

import app.space.sync.ReminderLocalDataSource;

import datasource.CloudSyncHandle;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.List;
import java.util.function.Consumer;

public final class CategoryConsumer implements Consumer {
   public final List reminders;
   public final SyncRepository syncRepository;

   public CategoryConsumer(SyncRepository syncRepository, List reminders) {
      this.syncRepository = syncRepository;
      this.reminders = reminders;
   }

   @Override
   public final void accept(Object obj) {
      SpaceCategory category = (SpaceCategory)obj;
      // The client is cast to ReminderLocalDataSource, so a client of any other type makes accept
      // throw ClassCastException.
      CloudSyncHandle syncClient = this.syncRepository.syncClient;
      int type = category.getType();
      String groupId = category.getGroupId();
      String spaceId = category.getSpaceId();
      ((ReminderLocalDataSource)syncClient).updateReminders(this.reminders, type, groupId, spaceId, null, true);
   }
}

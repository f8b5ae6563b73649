/*
 * Applies favorite changes by uuid to reminders in the cache manager's uuid map. A uuid in the
 * favorite list is marked favorite; otherwise a uuid in the unfavorite list is unmarked. Both get
 * the same modified time. A uuid in neither list, or one with no cached reminder, is skipped.
 * Either list may be null.
 */
package app.model;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

public final class ReminderStatusConsumer implements Consumer {
   public final List favoriteUuids;
   public final long modifiedTime;
   public final ReminderCacheManager repository;
   public final List unfavoriteUuids;

   public ReminderStatusConsumer(ReminderCacheManager repository, List favoriteUuids, long modifiedTime, List unfavoriteUuids) {
      this.repository = repository;
      this.favoriteUuids = favoriteUuids;
      this.modifiedTime = modifiedTime;
      this.unfavoriteUuids = unfavoriteUuids;
   }

   @Override
   public final void accept(Object obj) {
      String uuid = (String)obj;
      HashMap reminders = this.repository.remindersByUuid;
      List favorites = this.favoriteUuids;
      long modifiedTime = this.modifiedTime;
      // Favorite wins: a uuid found in both lists is only marked, never unmarked.
      // Optional.ofNullable skips a uuid that has no cached reminder.
      if (favorites != null && favorites.contains(uuid)) {
         Optional.ofNullable((Reminder)reminders.get(uuid)).ifPresent(new MarkFavoriteConsumer(modifiedTime));
      } else {
         List unfavorites = this.unfavoriteUuids;
         if (unfavorites != null && unfavorites.contains(uuid)) {
            Optional.ofNullable((Reminder)reminders.get(uuid)).ifPresent(new UnmarkFavoriteConsumer(modifiedTime));
         }
      }

   }
}

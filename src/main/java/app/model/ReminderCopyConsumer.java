/*
 * For each reminder with item status 0, stores the result of ReminderCopyUtils.copyReminder, with
 * its item status set to 1, in the cache manager's uuid map, replacing any entry under that uuid.
 * It also raises the shared flag so the caller can tell that at least one reminder was stored.
 * Reminders with any other status are skipped.
 */
package app.model;

import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class ReminderCopyConsumer implements Consumer {
   public final AtomicBoolean changed;
   public final ReminderCacheManager repository;

   public ReminderCopyConsumer(ReminderCacheManager repository, AtomicBoolean changed) {
      this.repository = repository;
      this.changed = changed;
   }

   @Override
   public final void accept(Object obj) {
      Reminder reminder = (Reminder)obj;
      ReminderCacheManager repository = this.repository;
      if (reminder.getItemStatus() == 0) {
         Reminder copy = ReminderCopyUtils.copyReminder(reminder);
         copy.setItemStatus(1);
         repository.remindersByUuid.put(reminder.getUuid(), copy);
         AtomicBoolean changed = this.changed;
         // The flag is only ever set, never cleared, so once one reminder is stored it stays true
         // for the whole pass.
         if (!changed.get()) {
            changed.set(true);
         }
      }

   }
}

/*
 * Sets item status 1 on each reminder it receives; a non-Reminder fails the cast.
 */
package app.model;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Consumer;

public final class SetItemStatusConsumer implements Consumer {
   @Override
   public final void accept(Object obj) {
      ((Reminder)obj).setItemStatus(1);
   }
}

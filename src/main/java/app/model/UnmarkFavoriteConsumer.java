/*
 * Clears a reminder's favorite flag to 0 and sets its modified time to the value fixed at
 * construction, so every reminder in one pass gets the same timestamp.
 */
package app.model;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Consumer;

public final class UnmarkFavoriteConsumer implements Consumer {
   public final long modifiedTime;

   public UnmarkFavoriteConsumer(long modifiedTime) {
      this.modifiedTime = modifiedTime;
   }

   @Override
   public final void accept(Object obj) {
      Reminder reminder = (Reminder)obj;
      reminder.setFavorite(0);
      reminder.setModifiedTime(this.modifiedTime);
   }
}

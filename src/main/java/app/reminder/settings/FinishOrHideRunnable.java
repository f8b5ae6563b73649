/*
 * Runnable that closes a screen chosen by its type code: type 0 finishes a SettingsActivity, and
 * any other type asks an AddViewImpl to finish its activity with false.
 */
package app.reminder.settings;

import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;

public final class FinishOrHideRunnable implements Runnable {
   public final int type;
   public final Object target;

   public FinishOrHideRunnable(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      int type = this.type;
      Object target = this.target;
      // The target must match the type or the cast throws.
      switch (type) {
         case 0:
            ((SettingsActivity)target).finish();
            break;
         default:
            ((AddViewImpl)target).finishActivity(false);
      }
   }
}

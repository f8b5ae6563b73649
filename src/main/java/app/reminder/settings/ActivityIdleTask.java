/*
 * Runnable whose run only reads SettingsActivity.DEFAULT_VALUE into a local and returns.
 */
package app.reminder.settings;

import com.samsung.android.app.reminder.ui.settings.SettingsActivity;

public final class ActivityIdleTask implements Runnable {
   @Override
   public final void run() {
      int value = SettingsActivity.DEFAULT_VALUE;
   }
}

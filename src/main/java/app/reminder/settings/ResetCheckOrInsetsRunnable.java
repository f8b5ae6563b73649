/*
 * Runnable with two jobs chosen by type code: type 0 unchecks a SettingsFragment's
 * show-place-names preference, and any other type re-reads and applies the system insets of a
 * MainListScreenCallback's activity.
 */
package app.reminder.settings;

import android.graphics.Insets;

import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.list.main.MainListScreenCallback;

public final class ResetCheckOrInsetsRunnable implements Runnable {
   private final int type;
   private final Object target;

   public ResetCheckOrInsetsRunnable(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      int type = this.type;
      Object target = this.target;
      switch (type) {
         case 0:
            ((SettingsFragment)target).getShowPlaceNamesPref().setChecked(false);
            break;
         default:
            MainListActivity activity = ((MainListScreenCallback)target).activity;
            // The insets are read at run time, so they reflect the window as it is when this runs,
            // not when the runnable was posted.
            Insets insets = ActivityUiUtils.getSystemInsets(activity);
            int value = MainListActivity.DEFAULT_VALUE;
            activity.applySystemInsets(insets);
      }

   }
}

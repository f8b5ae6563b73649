/*
 * Consumer for a sync count: a positive count shows an error dialog with that count, while zero or
 * less checks the delete-old-completed preference and refreshes its summary.
 */
package app.reminder.settings;

import app.dialogs.ErrorDialogs;

import com.samsung.android.app.reminder.ui.utils.SummaryUtils;

import java.util.function.Consumer;

public final class SyncCountConsumer implements Consumer {
   private final SettingsFragment fragment;

   public SyncCountConsumer(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object o) {
      // A null count throws on unboxing.
      Integer syncCount = (Integer)o;
      SettingsFragment fragment = this.fragment;
      if (syncCount.intValue() > 0) {
         ErrorDialogs.show(fragment.requireActivity(), syncCount);
      } else {
         fragment.deleteOldCompletedPref.setChecked(true);
         fragment.deleteOldCompletedPref.setSummary(SummaryUtils.getSummary(fragment.hostActivity));
      }

   }
}

/*
 * Runnable that copies the stored location legal notice agreement into the fragment's location
 * checkbox, which shows unchecked when the flag was never stored.
 */
package app.reminder.settings;

import com.samsung.android.app.reminder.base.utils.PreferenceUtils;

public final class LocationLegalCheckTask implements Runnable {
   private final SettingsFragment fragment;

   public LocationLegalCheckTask(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      SettingsFragment fragment = this.fragment;
      fragment.getChinaLocationPref().setChecked(PreferenceUtils.getPreferences(fragment.hostActivity).getBoolean("preferences_agree_location_legal_notice", false));
   }
}

/*
 * Consumer for a SettingsFragment that turns its continuity setting on; any other argument type
 * throws ClassCastException.
 */
package app.reminder.settings;

import com.samsung.android.app.reminder.ui.settings.SettingsActivity;

import java.util.function.Consumer;

public final class EnableFlagConsumer implements Consumer {
   @Override
   public final void accept(Object o) {
      SettingsFragment fragment = (SettingsFragment)o;
      int value = SettingsActivity.DEFAULT_VALUE;
      fragment.setContinuityEnabled(true);
   }
}

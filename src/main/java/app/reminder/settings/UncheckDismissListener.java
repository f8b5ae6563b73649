/*
 * Button handler that unchecks the owning fragment's show-place-names preference and then
 * dismisses the dialog, the same reset that type 0 of ResetCheckOrInsetsRunnable performs.
 */
package app.reminder.settings;

import android.content.DialogInterface;

public final class UncheckDismissListener implements DialogInterface.OnClickListener {
   private final SettingsFragment owner;

   public UncheckDismissListener(SettingsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      SettingsFragment settingsFragment = this.owner;
      settingsFragment.getShowPlaceNamesPref().setChecked(false);
      dialogInterface.dismiss();
   }
}

/*
 * Button handler that turns continuity off on the owning SettingsFragment before dismissing the
 * dialog.
 */
package app.reminder.settings;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnClickListener {
   private final SettingsFragment owner;

   public DismissCancelListener(SettingsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      this.owner.setContinuityEnabled(false);
      dialogInterface.dismiss();
   }
}

/*
 * Cancel listener that switches continuity off on the owning SettingsFragment whenever the dialog
 * it is set on is cancelled.
 */
package app.reminder.settings;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
   private final SettingsFragment owner;

   public CancelListener(SettingsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      this.owner.setContinuityEnabled(false);
   }
}

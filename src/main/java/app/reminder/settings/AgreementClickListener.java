/*
 * Dialog click handler that picks its action from a type code fixed at construction: type 0
 * records an agreement flag through MigrationPrefs for the fragment's host activity, and every
 * other type runs a NetworkRejectedRunnable.
 */
package app.reminder.settings;

import android.content.DialogInterface;

import app.ui.base.MigrationPrefs;
import com.samsung.android.app.reminder.base.utils.NetworkRejectedRunnable;

public final class AgreementClickListener implements DialogInterface.OnClickListener {
   private final int type;
   private final Object target;

   public AgreementClickListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      int type = this.type;
      Object target = this.target;
      // The target must match the type because each branch casts it, so a mismatch throws
      // ClassCastException; the clicked button is not consulted.
      switch (type) {
         case 0:
            MigrationPrefs.putBoolean(((SettingsFragment) target).hostActivity, "com.android.calendar_preferences", "preferences_GDPR_Agreed", true);
            break;
         default:
            ((NetworkRejectedRunnable) target).run();
      }

   }
}

/*
 * Negative-button handler for ConfirmDialogFragment that closes the dialog and tells the
 * fragment's listener that it was dismissed.
 */
package app.reminder.settings;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.Optional;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
   private final ConfirmDialogFragment dialog;

   public NegativeClickListener(ConfirmDialogFragment dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      ConfirmDialogFragment fragment = this.dialog;
      if (dialogInterface != null && ((Dialog)dialogInterface).isShowing()) {
         dialogInterface.dismiss();
      }

      // This runs even if the dialog was already closed; the isShowing check above only avoids a
      // second dismiss.
      Optional.ofNullable(fragment.listener).ifPresent(new DialogDismissConsumer());
   }
}

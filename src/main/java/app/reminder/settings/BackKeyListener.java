/*
 * Key listener that ConfirmDialogFragment attaches to its AlertDialog, so the back key both closes
 * the dialog and reports the close to the fragment's current listener.
 */
package app.reminder.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Optional;

/**
 * Dismisses on back key release while showing and notifies the listener of that dismissal.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
   private final ConfirmDialogFragment dialog;

   public BackKeyListener(ConfirmDialogFragment dialog) {
      this.dialog = dialog;
   }

   @Override
   public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      ConfirmDialogFragment fragment = this.dialog;
      // Back key released
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dialogInterface != null && ((Dialog)dialogInterface).isShowing()) {
         // The dialog is dismissed before notifying; the listener is null when the host does not
         // implement DialogListener, and then nobody is told.
         dialogInterface.dismiss();
         Optional.ofNullable(fragment.listener).ifPresent(new DialogDismissConsumer());
      }

      // Returning false leaves the event unconsumed, so the dialog's own key handling still runs.
      return false;
   }
}

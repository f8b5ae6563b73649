package app.reminder.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.samsung.android.app.reminder.R;

/**
 * Warns before trash is turned off. The answer goes to the fragment of the same activity that
 * implements TrashWarningListener (the settings screen): the positive button disables trash, the
 * negative button or a cancel keeps it on.
 */
public final class TrashWarningDialog extends DialogFragment {

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      return new AlertDialog.Builder(requireContext())
            .setTitle(R.string.trash_warning_dialog_title)
            .setMessage(R.string.trash_warning_dialog_message)
            .setPositiveButton(R.string.Turn_Off, (dialog, which) -> {
               TrashWarningListener listener = findListener();
               if (listener != null) {
                  listener.onTrashDisabled();
               }
            })
            .setNegativeButton(R.string.settings_fragment_trash_enabled_negative_button, (dialog, which) -> notifyCancelled())
            .create();
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      super.onCancel(dialog);
      notifyCancelled();
   }

   private void notifyCancelled() {
      TrashWarningListener listener = findListener();
      if (listener != null) {
         listener.onTrashWarningCancelled();
      }
   }

   private TrashWarningListener findListener() {
      if (getActivity() == null) {
         return null;
      }
      for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
         if (fragment instanceof TrashWarningListener) {
            return (TrashWarningListener) fragment;
         }
      }
      return null;
   }
}

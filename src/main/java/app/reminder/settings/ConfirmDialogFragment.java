/*
 * Confirmation dialog fragment that builds an AlertDialog from a layout resource with positive and
 * negative buttons, and reports outcomes to a DialogListener. The listener is the host context,
 * captured in onAttach and cleared in onDetach. Each button, back-key and show listener is handed
 * this fragment, so it reads whichever listener is current when it fires.
 */
package app.reminder.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;

import java.util.Optional;

public class ConfirmDialogFragment extends DialogFragment {
   public DialogListener listener;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Hosts that do not implement DialogListener leave listener null; every notification path
      // wraps it in Optional, so such hosts simply receive nothing.
      if (context instanceof DialogListener) {
         this.listener = (DialogListener)context;
      }

   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      Optional.ofNullable(this.listener).ifPresent(new DialogDismissConsumer());
   }

   @Override
   public final void onDetach() {
      super.onDetach();
      this.listener = null;
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Context context = this.requireContext();
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      AlertDialog.Builder params = builder;
      params.setView(2131560181);
      builder.setPositiveButton(2131954107, new PositiveClickListener(this));
      builder.setNegativeButton(2131951771, new NegativeClickListener(this));
      params.setOnKeyListener(new BackKeyListener(this));
      AlertDialog dialog = builder.create();
      seslcompat.SeslAlertDialogMembers.setCustomStyleEnabled(dialog, true);
      dialog.setOnShowListener(new DialogShowListener(this, dialog, context));
      return dialog;
   }
}

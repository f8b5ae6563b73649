package com.samsung.android.app.reminder.ui.list.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import network.AlertDialogBuilder;
import network.AlertParams;

/**
 * Asks to confirm turning trash on; the positive button notifies the attached host.
 */
public class TrashConfirmDialogFragment extends DialogFragment {
    public ListActionHost listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not a ListActionHost leaves listener null, so the positive button does
        // nothing.
        if (context instanceof ListActionHost) {
            this.listener = (ListActionHost) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared on detach so the dialog holds no reference to a finished host.
        this.listener = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context contextRequireContext = requireContext();
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(contextRequireContext);
        String title = getResources().getString(2131954114);
        AlertParams alertParams = alertDialogBuilder.params;
        alertParams.title = title;
        alertDialogBuilder.setPositiveButton(getResources().getString(2131954115), new TrashEnableDialogClickListener(this));
        String negativeText = getResources().getString(2131953578);
        DismissDialogListener dismissDialogListener = new DismissDialogListener();
        alertParams.negativeButtonText = negativeText;
        // The negative button only dismisses the dialog.
        alertParams.negativeButtonListener = dismissDialogListener;
        alertParams.message = getResources().getString(2131954116);
        return alertDialogBuilder.create();
    }
}

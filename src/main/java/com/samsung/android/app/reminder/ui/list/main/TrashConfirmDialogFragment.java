/*
 * Confirmation dialog for enabling trash. The positive button goes through
 * TrashEnableDialogClickListener to the host; the negative button only dismisses. The host is kept
 * only while the fragment is attached, and only if its context implements ListActionHost.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;

public class TrashConfirmDialogFragment extends DialogFragment {
    public ListActionHost listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a ListActionHost leaves listener null, so the positive button then
        // does nothing.
        if (context instanceof ListActionHost) {
            this.listener = (ListActionHost) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared on detach so that a late click cannot reach a host the fragment is no longer
        // attached to.
        this.listener = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context contextRequireContext = requireContext();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contextRequireContext);
        String title = getResources().getString(2131954114);
        AlertDialog.Builder alertParams = alertDialogBuilder;
        alertParams.setTitle(title);
        alertDialogBuilder.setPositiveButton(getResources().getString(2131954115), new TrashEnableDialogClickListener(this));
        String negativeText = getResources().getString(2131953578);
        DismissDialogListener dismissDialogListener = new DismissDialogListener();
        alertParams.setNegativeButton(negativeText, dismissDialogListener);
        alertParams.setMessage(getResources().getString(2131954116));
        // The title, message and both buttons come from string resources read on each dialog
        // creation.
        return alertDialogBuilder.create();
    }
}

/*
 * When the dialog is dismissed, clears the activity's dialog-showing flag and sets the fragment's
 * dialog to null and its dialog id to -1.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

public final class ResetDialogOnDismissListener implements DialogInterface.OnDismissListener {
    public final AddFragment fragment;

    public ResetDialogOnDismissListener(AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AddFragment fragment = this.fragment;
        ActivityLauncher.setDialogShowing(fragment.getActivity(), false);
        fragment.dialog = null;
        fragment.dialogId = -1;
    }
}

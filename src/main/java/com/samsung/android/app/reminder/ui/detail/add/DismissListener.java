/*
 * Whenever the dialog is dismissed, by any button, back press or other action, this clears the
 * activity's dialog-showing state through ActivityLauncher, so the flag does not stay set after
 * the dialog is gone.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final AddFragment fragment;

    public DismissListener(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ActivityLauncher.setDialogShowing(this.fragment.getActivity(), false);
    }
}

/*
 * Dialog button handler that logs the choice and closes the dialog and keyboard. It then posts a
 * finish request as a fragment result under the AddFragment key.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.analytics.SamsungAnalyticsHelper;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final AddFragment fragment;
    public final boolean isEdit;

    public FinishDialogClickListener(AddFragment fragment, boolean isEdit) {
        this.fragment = fragment;
        this.isEdit = isEdit;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddFragment fragment = this.fragment;
        // Edit and new reminders log different second event ids.
        SamsungAnalyticsHelper.logEvent(fragment.context, 2131953221, isEdit ? 2131952012 : 2131952116);
        dialogInterface.dismiss();
        fragment.hideKeyboard();
        AddViewImpl addView = fragment.getAddView();
        Bundle bundle = new Bundle();
        Fragment host = addView.getFragment();
        // A fragment that is not added has no parent manager to post to, so the request is
        // dropped. The bundle carries only the action.
        if (!host.isAdded()) {
            return;
        }
        bundle.putString("action", "finish");
        host.getParentFragmentManager().setFragmentResult("AddFragment", bundle);
    }
}

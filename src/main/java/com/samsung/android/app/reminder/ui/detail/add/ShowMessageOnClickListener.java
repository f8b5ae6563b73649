/*
 * Dialog button handler that logs an analytics event, choosing the second id by edit mode, and
 * then closes the dialog.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

import app.analytics.SamsungAnalyticsHelper;

public final class ShowMessageOnClickListener implements DialogInterface.OnClickListener {
    public final AddFragment fragment;
    public final boolean isEdit;

    public ShowMessageOnClickListener(AddFragment fragment, boolean isEdit) {
        this.fragment = fragment;
        this.isEdit = isEdit;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // With isEdit false, it logs the same pair as ShowMessageDismissClickListener.
        SamsungAnalyticsHelper.logEvent(fragment.context, 2131953221, isEdit ? 2131952011 : 2131952114);
        dialogInterface.dismiss();
    }
}

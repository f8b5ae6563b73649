/*
 * Dismiss-button handler that logs a fixed analytics event using the fragment's context and then
 * closes the dialog.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

import app.analytics.SamsungAnalyticsHelper;

public final class ShowMessageDismissClickListener implements DialogInterface.OnClickListener {
    public final AddFragment fragment;

    public ShowMessageDismissClickListener(AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Unlike ShowMessageOnClickListener, the event id here does not vary with edit mode.
        SamsungAnalyticsHelper.logEvent(fragment.context, 2131953221, 2131952114);
        dialogInterface.dismiss();
    }
}

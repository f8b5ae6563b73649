/*
 * Discard handler that logs the event, dismisses the dialog, hides the keyboard and finishes the
 * add screen, passing false to finishActivity.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

import app.analytics.SamsungAnalyticsHelper;

public final class ConfirmDiscardClickListener implements DialogInterface.OnClickListener {
    public final AddFragment fragment;

    public ConfirmDiscardClickListener(AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddFragment fragment = this.fragment;
        SamsungAnalyticsHelper.logEvent(fragment.context, 2131953221, 2131952116);
        dialogInterface.dismiss();
        fragment.hideKeyboard();
        fragment.getAddView().finishActivity(false);
    }
}

/*
 * Positive-button handler for the add/edit confirmation dialog. It logs the choice, then saves the
 * reminder unless the reminder is empty or storage is short.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.DialogInterface;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.ActivityUtils2;

public final class ConfirmAddClickListener implements DialogInterface.OnClickListener {
    public final AddFragment fragment;
    public final boolean isEdit;

    public ConfirmAddClickListener(AddFragment fragment, boolean isEdit) {
        this.fragment = fragment;
        this.isEdit = isEdit;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddFragment fragment = this.fragment;
        // The second event id depends on whether the dialog was shown for an edit or for a new
        // reminder.
        SamsungAnalyticsHelper.logEvent(fragment.context, 2131953221, isEdit ? 2131952013 : 2131952117);
        if (!((AddPresenterImpl) fragment.getAddView().presenter).isReminderEmpty()) {
            // With too little space, a toast is shown and the save is skipped. An empty reminder
            // is skipped without any message.
            if (!com.samsung.android.app.reminder.base.utils.StorageUtils.hasEnoughSpace()) {
                ActivityUtils2.showToast(2131951955, fragment.context);
                return;
            }
            fragment.save();
        }
    }
}

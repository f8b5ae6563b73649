/*
 * Receives a nested load result and, when it is non-null, hands it with the edit flag to the
 * presenter's onReminderLoaded on the main handler.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.os.Handler;

import app.reminder.attachment.TrashItem;
import com.samsung.android.app.reminder.model.repository.NestedListCallback;

public final class ReminderLoadCallback implements NestedListCallback {
    public final AddPresenterImpl presenter;
    public final boolean isEdit;

    public ReminderLoadCallback(AddPresenterImpl presenter, boolean isEdit) {
        this.presenter = presenter;
        this.isEdit = isEdit;
    }

    @Override
    public final void onNestedResult(TrashItem trashItem) {
        // A null result is dropped without any call, so the presenter gets no notice in that case.
        if (trashItem != null) {
            AddPresenterImpl presenter = this.presenter;
            Handler handler = presenter.mainHandler;
            boolean isEdit = this.isEdit;
            handler.post(() -> presenter.onReminderLoaded(trashItem, isEdit));
        }
    }
}

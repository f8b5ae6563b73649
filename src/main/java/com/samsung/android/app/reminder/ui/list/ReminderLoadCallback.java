/*
 * On a successful reminder load, posts a FlagRunnable carrying the presenter and the showEmpty
 * flag to the list fragment's UI handler.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.model.repository.ListSuccessCallback;

import java.util.List;

public final class ReminderLoadCallback implements ListSuccessCallback {
    public final BaseListContract presenter;
    public final boolean showEmpty;

    public ReminderLoadCallback(BaseListContract baseListContract, boolean z) {
        this.presenter = baseListContract;
        this.showEmpty = z;
    }

    /**
     * The loaded list itself does not go to the posted runnable; only the presenter and the flag
     * do.
     */
    @Override
    public void onSuccess(List list) {
        BaseListContract baseListContract = this.presenter;
        ((ListFragment) baseListContract.getListView()).postToUiHandler(new FlagRunnable(baseListContract, this.showEmpty));
    }
}

package com.samsung.android.app.reminder.ui.list.main;

import app.log2.NetworkUtils;

import com.samsung.android.app.reminder.model.repository.SuccessCallback;

/**
 * After a successful import, passes the stored count to the trash status notification using the
 * presenter's context.
 */
public final class ImportSuccessCallback implements SuccessCallback {
    public final MainListPresenter f$0;
    public final int f$1;

    public ImportSuccessCallback(MainListPresenter mainListPresenter, int i7) {
        this.f$0 = mainListPresenter;
        this.f$1 = i7;
    }

    @Override
    public final void onSuccess() {
        NetworkUtils.notifyTrashStatusToMyFiles(this.f$1, this.f$0.context);
    }
}

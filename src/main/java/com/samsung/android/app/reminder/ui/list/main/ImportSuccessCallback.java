/*
 * On success, passes the trash count captured when this callback was built, together with the
 * presenter's context, to NetworkUtils.notifyTrashStatusToMyFiles.
 */
package com.samsung.android.app.reminder.ui.list.main;

import app.log2.NetworkUtils;

import com.samsung.android.app.reminder.model.repository.SuccessCallback;

public final class ImportSuccessCallback implements SuccessCallback {
    public final MainListPresenter presenter;
    /**
     * The count is fixed at construction, so later changes to the trash are not reflected in it.
     */
    public final int oldTrashCount;

    public ImportSuccessCallback(MainListPresenter mainListPresenter, int oldTrashCount) {
        this.presenter = mainListPresenter;
        this.oldTrashCount = oldTrashCount;
    }

    @Override
    public final void onSuccess() {
        NetworkUtils.notifyTrashStatusToMyFiles(this.oldTrashCount, this.presenter.context);
    }
}

/*
 * Repository action callback that hides the presenter's loading dialog when the action reports
 * completion.
 */
package com.samsung.android.app.reminder.ui.list;

public final class ListRefreshCallback implements com.samsung.android.app.reminder.model.repository.ActionCallback {
    public final BaseListContract presenter;
    
    public ListRefreshCallback(BaseListContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        presenter.showLoadingDialog(false);
    }
}

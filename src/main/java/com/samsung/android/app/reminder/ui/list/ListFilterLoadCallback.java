/*
 * Callback for a successful list load that moves the refresh to the list fragment's UI handler.
 */
package com.samsung.android.app.reminder.ui.list;

import java.util.List;
import java.util.Set;

import com.samsung.android.app.reminder.model.repository.ListSuccessCallback;

public final class ListFilterLoadCallback implements ListSuccessCallback {
    public final BaseListContract presenter;
    public final boolean showEmpty;

    /**
     * Only the presenter and the showEmpty flag are kept.
     */
    public ListFilterLoadCallback(BaseListContract baseListContract, boolean z, Set set) {
        this.presenter = baseListContract;
        this.showEmpty = z;
    }

    @Override
    public void onSuccess(List list) {
        // DeferredRefreshRunnable gets the presenter and the flag, not the loaded list, and runs
        // on the UI handler; the presenter's list view must be a ListFragment.
        BaseListContract baseListContract = this.presenter;
        ((ListFragment) baseListContract.getListView()).postToUiHandler(new DeferredRefreshRunnable(baseListContract, this.showEmpty));
    }
}

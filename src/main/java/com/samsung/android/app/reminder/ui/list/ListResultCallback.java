/*
 * Relays a nested result item to the list fragment's UI handler, where ItemActionRunnable receives
 * it together with the presenter.
 */
package com.samsung.android.app.reminder.ui.list;

import app.reminder.attachment.TrashItem;

import com.samsung.android.app.reminder.model.repository.NestedListCallback;

public final class ListResultCallback implements NestedListCallback {
    public final BaseListContract presenter;

    public ListResultCallback(BaseListContract baseListContract) {
        this.presenter = baseListContract;
    }

    @Override
    public void onNestedResult(TrashItem item) {
        // The presenter's list view must be a ListFragment, or the cast throws.
        BaseListContract baseListContract = this.presenter;
        ((ListFragment) baseListContract.getListView()).postToUiHandler(new ItemActionRunnable(baseListContract, item));
    }
}

/*
 * When an action completes, gives the presenter a new empty list of locally searched UUIDs and
 * then reports an empty reminder list to it, with false as the second argument.
 */
package com.samsung.android.app.reminder.ui.list.search;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import java.util.ArrayList;

public final class ClearResultsCallback implements ActionCallback {
    public final SearchListPresenter presenter;

    public ClearResultsCallback(SearchListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.samsung.android.app.reminder.model.repository.ActionCallback
    public void onComplete() {
        // A fresh list is assigned rather than clearing the old one, so any other holder of the
        // old list keeps its contents.
        this.presenter.localSearchedUuids = new ArrayList();
        this.presenter.onRemindersLoaded(new ArrayList(), false);
    }
}

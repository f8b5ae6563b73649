/*
 * Search-result callback that hides the loading dialog and then hands the reminders, the result
 * map and the query to the list view's move handling, posting both steps to the UI handler.
 */
package com.samsung.android.app.reminder.ui.list;

import java.util.HashMap;
import java.util.Set;

public final class ReminderSearchCallback implements com.samsung.android.app.reminder.model.repository.HashMapCallback {
    public final BaseListContract presenter;
    public final Set reminders;
    public final String query;

    public ReminderSearchCallback(BaseListContract presenter, Set reminders, String query) {
        this.presenter = presenter;
        this.reminders = reminders;
        this.query = query;
    }

    @Override
    public final void onHashMapResult(HashMap result) {
        ListFragment listFragment = (ListFragment) presenter.getListView();
        // Posted before the move request, so the dialog-hiding step is queued first.
        Runnable runnable = new ListRefreshRunnable2(presenter);
        listFragment.postToUiHandler(runnable);
        listFragment.postToUiHandler(new Runnable() {
            @Override
            public void run() {
                // The list view is fetched again when this runs, not taken from the listFragment
                // captured above.
                presenter.getListView().onMoveRequested(reminders, result, query);
            }
        });
    }
}

/*
 * Content observer that reruns the current search on the activity's presenter each time the
 * observed content reports a change, logging the selfChange flag first. Notifications arrive
 * through the handler given to the constructor, and they are ignored while the activity has no
 * presenter.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.database.ContentObserver;
import android.os.Handler;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

public final class SearchIndexObserver extends ContentObserver {
    public final SearchListActivity activity;

    public SearchIndexObserver(SearchListActivity searchListActivity, Handler handler) {
        super(handler);
        this.activity = searchListActivity;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        ListBuilderHelper.logFlag("IndexUpdateReceiver.onChange called. selfChange=", "SearchListActivity", selfChange);
        SearchListPresenter searchListPresenter = this.activity.presenter;
        if (searchListPresenter != null) {
            searchListPresenter.doSearch();
        }
    }
}

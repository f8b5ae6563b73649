/*
 * Logs, then sets the list host's subtitle to the fragment's search result description. The
 * listHost must be non-null, since it is used without a check.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.net.Uri;

import app.log2.AppLogger;

public final class ShowRemindersRunnable implements Runnable {
    public final SearchListFragment fragment;

    public ShowRemindersRunnable(SearchListFragment searchListFragment) {
        this.fragment = searchListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Uri uri = SearchListFragment.modelsUri;
        AppLogger.logDebug("SearchListFragment", "showReminders");
        SearchListFragment searchListFragment = this.fragment;
        searchListFragment.listHost.setSubtitle(searchListFragment.getSearchResultDescription());
    }
}

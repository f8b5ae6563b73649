/*
 * Calls onReminderAdded on the fragment's listHost when that host is non-null. The host must then
 * be a MainListPresenter, which ListRefreshConsumer casts it to.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.net.Uri;

import java.util.Optional;

public final class RefreshRunnable implements Runnable {
    public final SearchListFragment fragment;

    public RefreshRunnable(SearchListFragment searchListFragment) {
        this.fragment = searchListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Uri uri = SearchListFragment.modelsUri;
        Optional.ofNullable(this.fragment.listHost).ifPresent(new ListRefreshConsumer());
    }
}

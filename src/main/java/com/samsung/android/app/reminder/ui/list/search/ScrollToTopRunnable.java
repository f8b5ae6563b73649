/*
 * Scrolls the fragment's recycler view to position 0. The fragment is fixed at construction, and
 * its recyclerView must be non-null when run executes.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.net.Uri;

public final class ScrollToTopRunnable implements Runnable {
    public final SearchListFragment fragment;

    public ScrollToTopRunnable(SearchListFragment searchListFragment) {
        this.fragment = searchListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Uri uri = SearchListFragment.modelsUri;
        this.fragment.recyclerView.scrollToPosition(0);
    }
}

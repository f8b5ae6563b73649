/*
 * Passes the fragment's recyclerView, read when accept runs, to setupRecyclerViewInsets on a
 * listener that must be a SearchListActivity. Its body matches SearchRecyclerBinder.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.net.Uri;

import java.util.function.Consumer;

public final class SearchRecyclerInitConsumer implements Consumer {
    public final SearchListFragment fragment;

    public SearchRecyclerInitConsumer(SearchListFragment searchListFragment) {
        this.fragment = searchListFragment;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        SearchEventListener searchEventListener = (SearchEventListener) obj;
        Uri uri = SearchListFragment.modelsUri;
        ((SearchListActivity) searchEventListener).setupRecyclerViewInsets(this.fragment.recyclerView);
    }
}

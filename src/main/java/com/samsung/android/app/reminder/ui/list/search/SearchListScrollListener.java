/*
 * On every scroll of the search list, stores the first visible item position in the fragment and
 * then refreshes the floating bottom layout's visibility.
 */
package com.samsung.android.app.reminder.ui.list.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchListScrollListener extends RecyclerView.OnScrollListener {
    public final SearchListFragment fragment;

    public SearchListScrollListener(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager reports a position; with another manager or none, the stored
        // offset stays as it was, but visibility is still updated.
        if (layoutManager instanceof LinearLayoutManager) {
            this.fragment.setScrollOffset(((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());
        }
        this.fragment.updateFloatingBottomVisibility();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}

package com.samsung.android.app.reminder.ui.list.search;

/**
 * Holds a reference to the search fragment.
 */
public final class FragmentHolder {
    public final SearchListFragment fragment;

    public FragmentHolder(SearchListFragment searchListFragment) {
        this.fragment = searchListFragment;
    }
}

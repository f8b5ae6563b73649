package com.samsung.android.app.reminder.ui.list.search;

/**
 * Holds a reference to the search fragment.
 */
public final class FragmentHolder {
    /**
     * The search fragment whose view currently exists (set in onCreateView, cleared in onDestroy);
     * posted tasks such as AnimationStartTask reach the search screen through it.
     */
    public static FragmentHolder current;

    public final SearchListFragment fragment;

    public FragmentHolder(SearchListFragment searchListFragment) {
        this.fragment = searchListFragment;
    }
}

/*
 * Holds a fixed reference to one MainListFragment and adds no behaviour.
 */
package com.samsung.android.app.reminder.ui.list.main;

public final class FragmentHolder {
    public final MainListFragment fragment;

    public FragmentHolder(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }
}

/*
 * Supplier that calls the fragment's setShowCompletedReminders with its context and true, then
 * reports true as handled.
 */
package com.samsung.android.app.reminder.ui.list.main;

import androidx.core.util.Supplier;

public final class ShowTrashEnabledAction implements Supplier {
    public final MainListFragment fragment;

    public ShowTrashEnabledAction(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final Object get() {
        MainListFragment mainListFragment = this.fragment;
        mainListFragment.setShowCompletedReminders(mainListFragment.getContext(), true);
        return Boolean.TRUE;
    }
}

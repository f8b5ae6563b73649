package com.samsung.android.app.reminder.ui.list.main;

import androidx.core.util.Supplier;

/**
 * Turns off showing completed items and reports the action handled.
 */
public final class HideTrashEnabledAction implements Supplier {
    public final MainListFragment fragment;

    public HideTrashEnabledAction(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final Object get() {
        MainListFragment mainListFragment = this.fragment;
        mainListFragment.setShowCompletedReminders(mainListFragment.getContext(), false);
        return Boolean.TRUE;
    }
}

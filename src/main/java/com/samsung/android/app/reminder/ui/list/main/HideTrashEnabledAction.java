package com.samsung.android.app.reminder.ui.list.main;

import androidx.core.util.Supplier;

/**
 * Turns off showing completed items and reports the action handled.
 */
public final class HideTrashEnabledAction implements Supplier {
    public final MainListFragment f$0;

    public HideTrashEnabledAction(MainListFragment mainListFragment) {
        this.f$0 = mainListFragment;
    }

    @Override
    public final Object get() {
        MainListFragment mainListFragment = this.f$0;
        mainListFragment.setShowCompletedReminders(mainListFragment.getContext(), false);
        return Boolean.TRUE;
    }
}

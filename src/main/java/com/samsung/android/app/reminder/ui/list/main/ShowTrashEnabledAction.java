package com.samsung.android.app.reminder.ui.list.main;

import androidx.core.util.Supplier;

/**
 * Turns on showing completed items and reports the action handled.
 */
public final class ShowTrashEnabledAction implements Supplier {
    public final MainListFragment f$0;

    public ShowTrashEnabledAction(MainListFragment mainListFragment) {
        this.f$0 = mainListFragment;
    }

    @Override
    public final Object get() {
        MainListFragment mainListFragment = this.f$0;
        mainListFragment.setShowCompletedReminders(mainListFragment.getContext(), true);
        return Boolean.TRUE;
    }
}

package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.list.ListAdapter2;

public final class ScheduledRefreshRunnable implements Runnable, io.reactivex.functions.Consumer<Long> {
    public final BaseMainListFragment presenter;
    public final long scheduledId;

    public ScheduledRefreshRunnable(BaseMainListFragment baseMainListFragment, long j) {
        this.presenter = baseMainListFragment;
        this.scheduledId = j;
    }

    /**
     * Schedules against the sync progress row as it is now: its version (updatedAt) is the id, so
     * a row updated in the meantime is left alone.
     */
    public ScheduledRefreshRunnable(BaseMainListFragment baseMainListFragment) {
        this(baseMainListFragment, baseMainListFragment.getAdapter().getSyncProgressItem().getUpdatedAt());
    }

    /** Timer tick (BaseMainListFragment.scheduleDelayedRefresh): runs the check. */
    @Override
    public final void accept(Long tick) {
        run();
    }

    @Override
    public final void run() {
        ListAdapter2 listAdapter = this.presenter.getAdapter();
        // A queued refresh removes the sync progress item only if that item still has the
        // scheduled id; a newer item stays.
        if (listAdapter.getSyncProgressItem().getUpdatedAt() != this.scheduledId) {
            return;
        }
        listAdapter.removeSyncProgressItem();
    }
}

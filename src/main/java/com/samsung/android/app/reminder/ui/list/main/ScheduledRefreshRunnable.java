package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.list.ListAdapter2;

public final class ScheduledRefreshRunnable implements Runnable {
    public final BaseMainListFragment presenter;
    public final long scheduledId;

    public ScheduledRefreshRunnable(BaseMainListFragment baseMainListFragment, long j) {
        this.presenter = baseMainListFragment;
        this.scheduledId = j;
    }

    @Override
    public final void run() {
        ListAdapter2 listAdapter = this.presenter.getListAdapter();
        // A queued refresh removes the sync progress item only if that item still has the
        // scheduled id; a newer item stays.
        if (listAdapter.syncProgressItem.id != this.scheduledId) {
            return;
        }
        listAdapter.removeSyncProgressItem();
    }
}

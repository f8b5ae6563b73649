/*
 * Deferred reset for a ConditionViewFragment. It unlocks the fragment's state, clears
 * pendingRefresh, refreshes and then drops pendingRunnable.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class StateResetRunnable implements Runnable {
    public final ConditionViewFragment owner;

    @Override
    public final void run() {
        ConditionViewFragment owner = this.owner;
        // The lock and the pending flag are cleared before refresh runs, so refresh sees both of
        // them off.
        owner.state.locked = false;
        owner.pendingRefresh = false;
        owner.refresh();
        owner.pendingRunnable = null;
    }

    public StateResetRunnable(ConditionViewFragment owner) {
        this.owner = owner;
    }
}

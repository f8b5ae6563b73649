/*
 * Runnable that has the time holder's state reload its quick add setting. The reload happens only
 * when the task runs, not when it is created.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class RefreshRunnable implements Runnable {
    public final TimeConditionViewHolder holder;

    @Override
    public final void run() {
        this.holder.state.loadQuickAddSetting();
    }

    public RefreshRunnable(TimeConditionViewHolder timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }
}

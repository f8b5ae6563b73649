/*
 * When run, has the holder's time state reload its quick-add setting; the time state is read from
 * the holder at run time.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class TimeStateRefreshRunnable implements Runnable {
    public final TimeConditionViewHolder2 holder;

    public TimeStateRefreshRunnable(TimeConditionViewHolder2 timeConditionViewHolder) {
        this.holder = timeConditionViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.timeState.loadQuickAddSetting();
    }
}

/*
 * Runnable that smooth-scrolls a recycler view to a stored adapter position. It calls
 * BaseListUtils.smoothScrollToPositionInternal with zero for both int arguments and false for the
 * flag.
 */
package com.samsung.android.app.reminder.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import ui.list.util.BaseListUtils;

public final class ScrollToPositionRunnable2 implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionRunnable2(RecyclerView recyclerView, int i) {
        this.recyclerView = recyclerView;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        BaseListUtils.smoothScrollToPositionInternal(recyclerView, this.position, 0, 0, false);
    }
}

/*
 * Runnable that smooth-scrolls a RecyclerView to a fixed position through BaseListUtils, always
 * passing the same three extra arguments.
 */
package com.samsung.android.app.reminder.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import ui.list.util.BaseListUtils;

public final class ScrollToPositionRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionRunnable(RecyclerView recyclerView, int n) {
        this.recyclerView = recyclerView;
        this.position = n;
    }

    @Override
    public final void run() {
        BaseListUtils.smoothScrollToPositionInternal(this.recyclerView, this.position, -1, 0, false);
    }
}

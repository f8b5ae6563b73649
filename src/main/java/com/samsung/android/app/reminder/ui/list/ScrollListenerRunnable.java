/*
 * Finishes a scroll only if the RecyclerView is idle: it sets the shared done flag, turns nested
 * scrolling back on and removes the scroll listener. If the list is still moving it does nothing,
 * so a later run or listener callback has to finish it.
 */
package com.samsung.android.app.reminder.ui.list;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListenerRunnable implements Runnable {
    /**
     * Shared flag with one slot at index 0. Passing the same array to ScrollOnceRunnable lets
     * whichever runs first do the teardown once.
     */
    public final boolean[] scrolled;
    public final RecyclerView recyclerView;
    public final ScrollIdleListener listener;

    public ScrollListenerRunnable(RecyclerView recyclerView, ScrollIdleListener scrollIdleListener, boolean[] scrolled) {
        this.scrolled = scrolled;
        this.recyclerView = recyclerView;
        this.listener = scrollIdleListener;
    }

    @Override
    public final void run() {
        boolean[] scrolled = this.scrolled;
        // Returns early if another runnable already finished, so the listener is never removed
        // twice.
        if (scrolled[0]) {
            return;
        }
        // Only finish once the list has come to rest.
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.getScrollState() == 0 && !scrolled[0]) {
            scrolled[0] = true;
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.removeOnScrollListener(this.listener);
        }
    }
}

/*
 * Unconditional form of ScrollListenerRunnable, usually a timeout fallback. Unless the shared flag
 * is already set, it marks the scroll done, turns nested scrolling back on and removes the scroll
 * listener, even if the list is still moving.
 */
package com.samsung.android.app.reminder.ui.list;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollOnceRunnable implements Runnable {
    public final ScrollIdleListener listener;
    public final RecyclerView recyclerView;
    public final boolean[] scrolled;

    public ScrollOnceRunnable(RecyclerView recyclerView, ScrollIdleListener scrollIdleListener, boolean[] scrolled) {
        this.recyclerView = recyclerView;
        this.listener = scrollIdleListener;
        this.scrolled = scrolled;
    }

    @Override
    public final void run() {
        boolean[] scrolled = this.scrolled;
        if (scrolled[0]) {
            return;
        }
        // The flag is set before teardown, so a ScrollListenerRunnable sharing this array skips
        // its own teardown.
        scrolled[0] = true;
        this.recyclerView.setNestedScrollingEnabled(true);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.removeOnScrollListener(this.listener);
    }
}

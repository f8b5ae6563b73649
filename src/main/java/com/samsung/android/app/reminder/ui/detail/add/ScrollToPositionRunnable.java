/*
 * Centring step used by the scroll helper. It is meant to run once the layout manager may have
 * laid out the target row.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the item at the position to the middle of the list, or runs the pending
 * action when the item has no view.
 */
public final class ScrollToPositionRunnable implements Runnable {
    public final AddScrollHelper holder;
    public final int position;

    public ScrollToPositionRunnable(AddScrollHelper holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        AddScrollHelper addScrollHelper = holder;
        LinearLayoutManager linearLayoutManager = addScrollHelper.layoutManager;
        RecyclerView recyclerView = addScrollHelper.recyclerView;
        View view = linearLayoutManager.findViewByPosition(position);
        if (view != null) {
            // The offset centres the row. For a 1000 px list and a 200 px row whose decorated top
            // is 700, it scrolls by 100 + 700 - 500 = 300 px.
            int height = recyclerView.getHeight();
            int height2 = view.getHeight();
            int viewTop = linearLayoutManager.getDecoratedTop(view);
            recyclerView.smoothScrollBy(0, (height2 / 2) + viewTop - (height / 2));
            // When a scroll starts, the pending callback stays in place and is not run here.
            return;
        }
        // A row with no view gets no scroll. The pending callback runs at once instead, and is
        // cleared first so it runs only once.
        Runnable runnable = addScrollHelper.pendingScrollCallback;
        if (runnable != null) {
            addScrollHelper.pendingScrollCallback = null;
            runnable.run();
        }
    }
}

package com.samsung.android.app.reminder.ui.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finishes BaseListUtils.scrollToQuickAddBottom: scrolls the quick add row at the position into view
 * with the given bottom space below it, so the row's bottom stays above the keyboard area.
 */
public final class ScrollToQuickAddBottomRunnable implements Runnable {
    private final RecyclerView recyclerView;
    private final int position;
    private final int bottomOffset;

    public ScrollToQuickAddBottomRunnable(RecyclerView recyclerView, int position, int bottomOffset) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public final void run() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            recyclerView.smoothScrollToPosition(position);
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // not laid out yet: bring it in first, the bottom space is applied on the next pass
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            recyclerView.post(this);
            return;
        }
        int overflow = holder.itemView.getBottom() + bottomOffset - (recyclerView.getHeight() - recyclerView.getPaddingBottom());
        if (overflow > 0) {
            recyclerView.smoothScrollBy(0, overflow);
        }
    }
}

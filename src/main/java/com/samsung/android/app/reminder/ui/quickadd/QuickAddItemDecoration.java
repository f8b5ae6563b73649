package com.samsung.android.app.reminder.ui.quickadd;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span size lookup of the quick-add image grid: every item takes one span (the grid's default
 * lookup, set afresh with each span count).
 */
public final class QuickAddItemDecoration extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}

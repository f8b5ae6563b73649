package com.samsung.android.app.reminder.ui.list.category.setting;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.T0_2;

/**
 * Refreshes the footer state on every scroll callback, whatever the offsets are.
 */
public final class CategoryScrollListener extends T0_2 {
    public final CategoryFragment owner;

    public CategoryScrollListener(CategoryFragment categoryFragment) {
        this.owner = categoryFragment;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        this.owner.updateBottomFooterState();
    }
}

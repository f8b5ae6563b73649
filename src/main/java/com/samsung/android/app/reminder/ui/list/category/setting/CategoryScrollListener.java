/*
 * Scroll listener that asks the category fragment to refresh its bottom footer state on every
 * scroll callback, whatever the direction or distance.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

public final class CategoryScrollListener extends OnScrollListener {
    public final CategoryFragment owner;

    public CategoryScrollListener(CategoryFragment categoryFragment) {
        this.owner = categoryFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dx and dy are ignored, so a callback with zero distance also triggers a refresh.
        this.owner.updateBottomFooterState();
    }
}

/*
 * Rebinds the last adapter row with payload 1000, so only a partial update of that row runs.
 */
package com.samsung.android.app.reminder.ui.list;

import app.list.category.ListItemViewHolder;

public final class ScrollBadgeRunnable implements Runnable {
    public final ListFragment fragment;

    public ScrollBadgeRunnable(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void run() {
        ListAdapter2 adapter = this.fragment.getAdapter();
        int size = adapter.items.size() - 1;
        // For an empty list the index is -1, so there is no row to notify and nothing is done.
        if (size > -1) {
            int defaultType = ListItemViewHolder.defaultType;
            // With a payload, RecyclerView passes it to onBindViewHolder instead of doing a full
            // rebind.
            adapter.notifyItemChanged(size, 1000);
        }
    }
}

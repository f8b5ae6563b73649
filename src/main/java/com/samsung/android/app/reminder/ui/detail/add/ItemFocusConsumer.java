/*
 * Consumer that tells the item view holder at an adapter position that it has been focused.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder;

import java.util.function.IntConsumer;

public final class ItemFocusConsumer implements IntConsumer {
    public final AddRecyclerView recyclerView;

    public ItemFocusConsumer(AddRecyclerView addRecyclerView) {
        this.recyclerView = addRecyclerView;
    }

    @Override
    public final void accept(int position) {
        // Negative positions such as -1 are ignored, and a position with no bound holder gives
        // null and is skipped as well.
        if (position > -1) {
            BaseReminderViewHolder baseReminderViewHolder = (BaseReminderViewHolder) this.recyclerView.findViewHolderForAdapterPosition(position);
            if (baseReminderViewHolder != null) {
                baseReminderViewHolder.onItemFocused();
            }
        }
    }
}

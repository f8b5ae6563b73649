/*
 * Applies an AddItemViewAction with the stored offset to each child currently laid out in the
 * recycler view, through a CallbackConsumer of type 1.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import app.alarm.CallbackConsumer;

import java.util.Optional;

public final class ScrollChildrenRunnable implements Runnable {
    public final AddRecyclerView recyclerView;
    public final int offset;

    public ScrollChildrenRunnable(AddViewController controller, AddRecyclerView recyclerView, int offset) {
        this.recyclerView = recyclerView;
        this.offset = offset;
    }

    @Override
    public final void run() {
        AddRecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.getChildCount();
        // Only children currently attached are visited. getChildAt can return null, and Optional
        // skips those entries.
        for (int i = 0; i < childCount; i++) {
            Optional.ofNullable(recyclerView.getChildAt(i))
                .ifPresent(new CallbackConsumer(new AddItemViewAction(recyclerView, offset), 1));
        }
    }
}

/*
 * Adapter observer that, on a full data change, reposts the fragment's scroll runnable on the main
 * handler with a 100 ms delay.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

public final class DataChangeObserver extends AdapterDataObserver {
    public final CategoryFragment owner;

    public DataChangeObserver(CategoryFragment categoryFragment) {
        this.owner = categoryFragment;
    }

    @Override
    public final void onChanged() {
        CategoryFragment categoryFragment = this.owner;
        Handler handler = categoryFragment.mainHandler;
        ScrollToPositionRunnable scrollToPositionRunnable = categoryFragment.dataChangeObserver;
        // Coalesce bursts of data changes into a single delayed update
        handler.removeCallbacks(scrollToPositionRunnable);
        // Removing the pending post first means five changes 20 ms apart produce one run, 100 ms
        // after the last. Only onChanged is overridden, so item-range notifications do not trigger
        // this.
        handler.postDelayed(scrollToPositionRunnable, 100L);
    }
}

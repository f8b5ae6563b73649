/*
 * One-shot listener that hands control to the scroll helper's pending callback after a scroll
 * settles.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unregisters itself and runs the pending action once scrolling stops.
 */
public final class ScrollStateListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
    public final AddScrollHelper holder;

    public ScrollStateListener(AddScrollHelper holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == 0) {
            // It removes itself first, so later scrolls do not run the callback again.
            recyclerView.removeOnScrollListener(this);

            AddScrollHelper addScrollHelper = holder;
            Runnable runnable = addScrollHelper.pendingScrollCallback;
            if (runnable != null) {
                // The field is cleared before the run, so a callback that stores a new pending
                // action is not wiped out afterwards.
                addScrollHelper.pendingScrollCallback = null;
                runnable.run();
            }
        }
    }
}

/*
 * Smoothly scrolls the sheet so the view at position 5 ends a fixed dimension below the top of the
 * visible area. Example: a view bottom of 800 and a dimension of 120 give scrollY 680, leaving the
 * view's last 120 px in view.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.content.Context;
import android.view.View;

public final class ScrollToBottomRunnable implements Runnable {
    public final QuickAddBottomSheetFragment fragment;

    public ScrollToBottomRunnable(QuickAddBottomSheetFragment quickAddBottomSheetFragment) {
        this.fragment = quickAddBottomSheetFragment;
    }

    @Override
    public final void run() {
        Context context;
        View findViewForPosition = QuickAddBottomSheetFragment.findViewForPosition(5, this.fragment);
        // Nothing happens unless the view, a context and a scroll holder all exist.
        if (findViewForPosition != null && (context = this.fragment.getContext()) != null) {
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165780);
            ScrollViewHolder scrollViewHolder = this.fragment.scrollHolder;
            if (scrollViewHolder != null) {
                scrollViewHolder.scrollView.smoothScrollTo(0, findViewForPosition.getBottom() - dimensionPixelSize);
            }
        }
    }
}

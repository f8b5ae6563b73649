/*
 * Smoothly scrolls the sheet so the given view's bottom edge reaches the top of the visible area.
 * When no view is given, it falls back to the view the fragment finds for position -1.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

public final class ScrollToViewRunnable implements Runnable {
    public final QuickAddBottomSheetFragment fragment;
    public final View pos;

    public ScrollToViewRunnable(View view, QuickAddBottomSheetFragment quickAddBottomSheetFragment) {
        this.pos = view;
        this.fragment = quickAddBottomSheetFragment;
    }

    @Override
    public final void run() {
        View viewForPosition;
        View view = this.pos;
        QuickAddBottomSheetFragment quickAddBottomSheetFragment = this.fragment;
        if (view == null) {
            viewForPosition = QuickAddBottomSheetFragment.findViewForPosition(-1, quickAddBottomSheetFragment);
        } else {
            viewForPosition = view;
        }
        ScrollViewHolder scrollViewHolder = quickAddBottomSheetFragment.scrollHolder;
        // There is no scroll if the holder or the resolved view is missing. Otherwise the target
        // is the view's bottom: a bottom of 640 gives scrollY 640.
        if (scrollViewHolder != null && viewForPosition != null) {
            scrollViewHolder.scrollView.smoothScrollTo(0, viewForPosition.getBottom());
        }
    }
}

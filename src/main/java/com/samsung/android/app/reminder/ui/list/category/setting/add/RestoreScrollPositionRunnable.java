/*
 * Scrolls the fragment's scroll view vertically to the fragment's stored scroll target and keeps
 * the horizontal offset unchanged.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import com.samsung.android.app.reminder.ui.common.view.RoundedNestedScrollView;

import app.ui.DeviceChecker;

public final class RestoreScrollPositionRunnable implements Runnable {

    public final AddCategoryFragment fragment;

    public final RoundedNestedScrollView scrollView;

    public RestoreScrollPositionRunnable(AddCategoryFragment addCategoryFragment, RoundedNestedScrollView roundedNestedScrollView) {
        this.fragment = addCategoryFragment;
        this.scrollView = roundedNestedScrollView;
    }

    @Override
    public final void run() {
        // Acts only while the fragment is attached and still owns this same scroll view. On a
        // cover display it scrolls even when the view is already at the target; elsewhere it
        // scrolls only when the offset differs.
        if (this.fragment.isAdded() && (this.fragment.binding == null ? null : this.fragment.binding.scrollView) == this.scrollView && (DeviceChecker.isOnCoverDisplay(this.fragment.requireContext()) || this.scrollView.getScrollY() != this.fragment.scrollTarget)) {
            this.scrollView.scrollTo(this.scrollView.getScrollX(), this.fragment.scrollTarget);
        }
    }
}

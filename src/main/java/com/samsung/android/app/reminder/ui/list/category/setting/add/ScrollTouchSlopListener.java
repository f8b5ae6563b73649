/*
 * While the fragment is ignoring focus scroll, watches touches on the scroll view. Once a drag
 * moves farther than the system touch slop, it resets the fragment's scroll state and removes
 * itself as the listener.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.samsung.android.app.reminder.ui.common.view.RoundedNestedScrollView;

public final class ScrollTouchSlopListener implements View.OnTouchListener {

    public final AddCategoryFragment fragment;

    public final RoundedNestedScrollView scrollView;

    public ScrollTouchSlopListener(AddCategoryFragment addCategoryFragment, RoundedNestedScrollView roundedNestedScrollView) {
        this.fragment = addCategoryFragment;
        this.scrollView = roundedNestedScrollView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.fragment.ignoreFocusScroll) {
            int actionMasked = motionEvent.getActionMasked();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                this.fragment.scrollFraction = motionEvent.getY();
            } else {
                // Example: with a slop of 24 px, a move from Y 100 to Y 130 (distance 30) triggers
                // the reset. Actions other than DOWN and MOVE are ignored.
                if (actionMasked == MotionEvent.ACTION_MOVE && Math.abs(motionEvent.getY() - this.fragment.scrollFraction) > ViewConfiguration.get(this.fragment.requireContext()).getScaledTouchSlop()) {
                    this.fragment.resetScrollState();
                    this.scrollView.setOnTouchListener(null);
                }
            }
        }

        // Returning false never consumes the event, so the scroll view still handles the touch
        // normally.
        return false;
    }
}

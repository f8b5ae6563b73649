/*
 * Touch listener that watches for a finger release. If the release point falls within the edit
 * text's on-screen bounds, it calls launchQuickAdd on the delegate with the presenter's space id.
 * It never consumes the event, so the touched view still receives it.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.MotionEvent;
import android.view.View;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final QuickAddButtonDelegate delegate;

    public OutsideTouchListener(QuickAddButtonDelegate quickAddButtonDelegate) {
        this.delegate = quickAddButtonDelegate;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            QuickAddButtonDelegate quickAddButtonDelegate = this.delegate;
            View editText = quickAddButtonDelegate.editText;
            float rawX = event.getRawX();
            float rawY = event.getRawY();

            int[] screenOffset = null;
            if (editText != null) {
                // The location is copied into a fresh array. screenOffset stays null when there is
                // no edit text, which skips the bounds test.
                int[] arr = new int[2];
                int[] out = new int[2];
                editText.getLocationOnScreen(out);
                arr[0] = out[0];
                arr[1] = out[1];
                screenOffset = arr;
            }

            boolean containedX = false;
            boolean containedY = false;

            // a tap released inside the edit text closes it
            if (screenOffset != null) {
                // Bounds are inclusive on both edges: an edit text at x 40 with width 200 accepts
                // raw x from 40 through 240.
                if (rawX >= screenOffset[0] && rawX <= editText.getMeasuredWidth() + screenOffset[0]) {
                    containedX = true;
                }
                if (rawY >= screenOffset[1] && rawY <= editText.getMeasuredHeight() + screenOffset[1]) {
                    containedY = true;
                }
                if (containedX && containedY) {
                    quickAddButtonDelegate.launchQuickAdd(quickAddButtonDelegate.activity.presenter != null ? quickAddButtonDelegate.activity.presenter.spaceId : "", false);
                }
            }
        }
        return false;
    }
}

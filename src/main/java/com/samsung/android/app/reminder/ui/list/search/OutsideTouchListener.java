package com.samsung.android.app.reminder.ui.list.search;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.app.reminder.base.utils.KeyboardUtils;

/**
 * Watches touches on a view and runs a callback when a touch is cancelled while the soft keyboard
 * is shown; it never consumes the touch.
 */
public final class OutsideTouchListener implements View.OnTouchListener {
    public final Activity mActivity;
    public final Runnable onOutsideTouch;

    public OutsideTouchListener(Activity activity, Runnable onOutsideTouch) {
        this.mActivity = activity;
        this.onOutsideTouch = onOutsideTouch;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // A cancelled touch while the keyboard is shown runs the callback.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            Activity activity = this.mActivity;
            // A null activity skips both the keyboard check and the callback.
            if (activity != null && KeyboardUtils.isShown(activity)) {
                this.onOutsideTouch.run();
                // Both paths return false, so the touch still reaches the view's other handlers.
                return false;
            }
        }
        return false;
    }
}

/*
 * Touch listener that lets touches inside a dialog's content area through and hands every other
 * touch to the dialog. The accepted area is the content view's bounds, shifted by the left and top
 * taken from the Rect given at construction.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchDismisser implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;

    public OutsideTouchDismisser(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        int left = this.left + findViewById.getLeft();
        int width = findViewById.getWidth() + left;
        int top = this.top + findViewById.getTop();
        // Example: left 16 with the content view at 0 and 300 wide accepts x from 16 to 316.
        // Inside touches return false, so normal dispatch continues.
        if (new RectF(left, top, width, findViewById.getHeight() + top).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // The copy is the one changed, so the caller's event keeps its original action.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // A release outside reaches the
            // dialog as an outside touch.
            obtain.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}

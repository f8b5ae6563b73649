/*
 * Watches a container's touch stream. When the soft keyboard was visible at the down event, a
 * vertical move past the touch slop cancels the attached touch listener's gesture, and every later
 * event is rewritten to ACTION_CANCEL until the finger lifts. handleTouchEvent must be fed each
 * event in order, because the fields carry state from the down event to later moves. It returns
 * true only when the tracked pointer is missing on a move or pointer-up event.
 */
package app.device;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.annotations2.ActivityHelper;
import app.log2.Logger2;

public final class ScrollDispatchTouchHelper {

    /**
     * Platform touch slop in pixels; a move must exceed it to count.
     */
    public final int touchSlop;
    public boolean canScroll;
    /**
     * Y of the down event in whole pixels; every move's distance is measured from it.
     */
    public int downY;
    public final ViewGroup container;
    public View.OnTouchListener touchListener;
    /**
     * Id of the first pointer at the down event; moves are measured on this pointer even after
     * other pointers join.
     */
    public int pointerId;
    /**
     * Set once the slop is passed and cleared on ACTION_UP or ACTION_CANCEL.
     */
    public boolean scrolling;

    public ScrollDispatchTouchHelper(Context context, ViewGroup container) {
        this.container = container;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int currentY;
        ViewGroup container = this.container;
        switch (action) {
            case 0:
                // Decided once per gesture at the down event; a later change in
                // ActivityHelper.isImeVisible during the gesture has no effect.
                this.canScroll = ActivityHelper.isImeVisible(container);
                this.downY = (int) event.getY();
                this.pointerId = event.getPointerId(0);
                break;

            case 1:
            case 3:
                // Lifting or cancelling ends the rewriting, so the next gesture starts fresh.
                this.scrolling = false;
                break;

            case 2:
                int pointerIndex = event.findPointerIndex(this.pointerId);
                if (pointerIndex == -1) {
                    Logger2.logError("ScrollDispatchTouchEventHelper",
                            "Invalid pointerId=" + this.pointerId + " in onTouchEvent");
                    return true;
                }
                currentY = (int) event.getY(pointerIndex);
                // Example: down at 300 and now at 280 gives 20, which passes a slop of 16; moving
                // up or down counts the same because the absolute value is taken.
                int deltaY = this.downY - currentY;
                // Once the move passes the touch slop, cancel the listener's gesture and the rest of this one.
                if (this.canScroll && Math.abs((double) deltaY) > this.touchSlop) {
                    this.scrolling = true;
                    View.OnTouchListener onTouchListener = this.touchListener;
                    if (onTouchListener != null) {
                        // The event is changed in place, so the caller's later handling of it also
                        // sees a cancel.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        onTouchListener.onTouch(container, event);
                    }
                    // Cleared so the listener is cancelled only once per gesture.
                    this.canScroll = false;
                }
                // Every further move in this gesture is also turned into a cancel.
                if (this.scrolling) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                return false;

            case 6:
                if (event.findPointerIndex(this.pointerId) == -1) {
                    Logger2.logError("ScrollDispatchTouchEventHelper",
                            "Invalid pointerId=" + this.pointerId + " in onTouchEvent");
                    return true;
                }
                break;

            default:
                break;
        }
        return false;
    }
}

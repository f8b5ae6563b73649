/*
 * Records in helper.pressedView the child under the finger on down and on each move, and clears it
 * on up or cancel. It never intercepts, so the recycler and its children keep handling every
 * touch.
 */
package preset

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DragTouchListener(private val helper: DragSelectHelper) : RecyclerView.OnItemTouchListener {

    // Tracks the child view under the finger while a touch is in progress; never consumes the event
    override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                helper.pressedView = view.findChildViewUnder(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                helper.pressedView = view.findChildViewUnder(event.x, event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                helper.pressedView = null
            }
        }
        // Because false is always returned, onTouchEvent is never called for this listener, which
        // is why it is empty.
        return false
    }

    override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}

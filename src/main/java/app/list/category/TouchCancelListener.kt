package app.list.category

import android.view.MotionEvent
import android.view.View

class TouchCancelListener(val viewModel: ListActionCallback) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Turns the touch into a cancel while swiping is not allowed
        if (!viewModel.isSwipeEnabled()) {
            // The event's action is rewritten in place, and returning false lets the view still
            // handle the now cancelled event.
            event.action = MotionEvent.ACTION_CANCEL
        }
        return false
    }
}

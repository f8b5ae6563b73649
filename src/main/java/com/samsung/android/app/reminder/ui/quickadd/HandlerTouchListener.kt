/*
 * Feeds each touch to the handler's gesture detector when one exists. It returns false so the view
 * still handles the event itself.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.MotionEvent
import android.view.View

class HandlerTouchListener(
    val handler: QuickAddHandlerView
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val detector = handler.gestureDetector
        if (detector != null) detector!!.onTouchEvent(event)
        return false
    }
}

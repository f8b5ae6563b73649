/*
 * Handles touches on link text. It maps the touch point to a character offset and fires the first
 * ClickableSpan at that offset when the finger lifts. It then always passes the event to Touch for
 * scrolling and returns that result.
 */
package com.samsung.android.app.reminder.base.linkify

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class LinkMovementHandler : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        var offsetForHorizontal: Int
        val action = event.action
        // The touch coordinates are shifted by padding and scroll so they point into the laid-out
        // text rather than the view.
        val x = (event.x - widget.totalPaddingLeft + widget.scrollX).toInt()
        val y = (event.y - widget.totalPaddingTop + widget.scrollY).toInt()
        val layout = widget.layout ?: return false
        offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val clickableSpanArr = buffer.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan::class.java)
        // Action 1 is MotionEvent's up action, so a span fires once per tap and not on down or
        // move.
        if (clickableSpanArr.isNotEmpty() && action == 1) {
            clickableSpanArr[0].onClick(widget)
        }
        return Touch.onTouchEvent(widget, buffer, event)
    }

    companion object {
        var instance: LinkMovementHandler? = null
    }
}

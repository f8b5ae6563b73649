/*
 * A FrameLayout that draws rounded corners after its children and watches touches heading to a
 * reminder text row without ever intercepting them itself. When a listener is set, a down touch
 * records on the row's holder whether it hit a link. An up touch then focuses the text or
 * re-reports its selection, depending on the holder's focus mode.
 */
package com.samsung.android.app.reminder.ui.common.view

import app.ui.dialog.CornerData
import app.ui.dialog.RoundedCornerSupport
import app.ui.dialog.TouchInterceptListener

import android.content.Context
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.AddItemWrapper

class RoundedFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0), RoundedCornerSupport {
    override var data: CornerData = CornerData()
    var onInterceptTouchListener: TouchInterceptListener? = null

    init {
        initRoundedCorners(context, attrs)
    }

    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawRoundedCorners(canvas)
    }

    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (super.onInterceptTouchEvent(ev)) {
            return true
        }
        val touchListener = onInterceptTouchListener
        if (touchListener != null) {
            // The listener must be an AddItemWrapper; its holder supplies the text field and
            // receives the state written below.
            val reminderTextViewHolder = (touchListener as AddItemWrapper).holder
            val editText = reminderTextViewHolder.editText
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // Remember whether the touch went down on a link in the text
                var flag = false
                if (editText.text is Spanned) {
                    // Moves the touch into the text's content coordinates by removing the padding
                    // and adding the scroll, e.g. x 120, padding 16 and scrollX 40 give 144.
                    val totalPaddingLeft = ev.x.toInt() - editText.totalPaddingLeft + editText.scrollX
                    val scrollY = (ev.y.toInt() - editText.totalPaddingTop) + editText.scrollY
                    val layout = editText.layout
                    if (layout != null) {
                        // Finds the line and then the character offset at that point; any URLSpan
                        // touching that offset sets the flag.
                        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), totalPaddingLeft.toFloat())
                        if ((editText.text as Spanned).getSpans(offset, offset, URLSpan::class.java).size != 0) {
                            flag = true
                        }
                    }
                }
                reminderTextViewHolder.urlSpanTouched = flag
            }
            if (ev.action == MotionEvent.ACTION_UP) {
                val inputMode = reminderTextViewHolder.focusMode
                // Modes 1 and 2 request focus on the text; selection modes instead re-send the
                // current selection bounds.
                if (inputMode == 1 || inputMode == 2) {
                    editText.requestFocus()
                } else if (AddUtils.isSelectionMode(inputMode)) {
                    editText.onSelectionChanged(editText.selectionStart, editText.selectionEnd)
                }
            }
        }
        return false
    }
}

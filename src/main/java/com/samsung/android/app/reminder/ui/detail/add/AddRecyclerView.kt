/*
 * Keeps the add screen's list informed about touch and scroll input: it records the tool type of
 * each touch, tracks whether it is scrolling, and passes touches and any touch listener to a
 * ScrollDispatchTouchHelper. The window focus listener is added on attach and removed on detach,
 * so it stays registered only while the view is attached.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.samsung.android.app.reminder.ui.common.view.CustomRecyclerViewWithFloatingBottomLayout
import app.device.ScrollDispatchTouchHelper

class AddRecyclerView(context: Context, attrs: AttributeSet?) : CustomRecyclerViewWithFloatingBottomLayout(context, attrs) {
    private val scrollDispatchTouchHelper: ScrollDispatchTouchHelper = ScrollDispatchTouchHelper(getContext(), this)
    @JvmField
    var scrolling: Boolean = false
    @JvmField
    var focusChangedAction: (() -> Unit)? = null
    @Suppress("MemberVisibilityCanBePrivate")
    @JvmField
    val windowFocusListener: WindowFocusListener = WindowFocusListener(this)

    @JvmField
    var toolType: Int = UNKNOWN_TOOL_TYPE

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Pointer 0's tool type is stored before dispatch, so code reached through super sees the
        // tool of the current event.
        toolType = event.getToolType(0)
        scrollDispatchTouchHelper.handleTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnWindowFocusChangeListener(windowFocusListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusListener)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Dragging and settling both count as scrolling; only SCROLL_STATE_IDLE clears the flag.
        scrolling = state != SCROLL_STATE_IDLE
    }

    fun setOnFocusChangedAction(action: () -> Unit) {
        focusChangedAction = action
    }

    /**
     * The listener is handed to the helper instead of super, so it is not registered on the view
     * itself.
     */
    override fun setOnTouchListener(l: View.OnTouchListener?) {
        scrollDispatchTouchHelper.touchListener = l
    }

    companion object {
        const val UNKNOWN_TOOL_TYPE: Int =
            MotionEvent.TOOL_TYPE_UNKNOWN
    }
}

/*
 * RecyclerView that adds rounded corners, aligned scrolling and guards around framework calls.
 * Corners are drawn after the children in dispatchDraw. Scroll measurements, hover dispatch and
 * findFocus catch exceptions, log them and return a fallback instead of throwing. Every touch
 * event goes to touchHelper before normal dispatch, and setOnTouchListener hands the listener to
 * that helper instead of the view. The sem* methods expose item count, selection and smooth
 * scrolling, with selection routed through scrollToPositionAligned.
 */
package com.samsung.android.app.reminder.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.DefaultItemAnimator
import app.log2.Logger2
import app.device.ScrollDispatchTouchHelper
import app.util4.ExceptionLog
import app.reminder.settings.DeferredUiRunnable
import app.ui.dialog.CornerData
import app.ui.dialog.RoundedCornerSupport

public open class ReminderRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0), RoundedCornerSupport {
    override var data: CornerData = CornerData()

    /**
     * The one animator instance that restoreAnimatorRunnable puts back.
     */
    private val recyclerHelper = DefaultItemAnimator()
    private val preDraw = DeferredUiRunnable(this, 1)
    /**
     * Last index passed to semSetSelection; it starts at -1, so the first selection always
     * scrolls.
     */
    private var lastPos: Int = -1
    @JvmField
    public var secondActionDown: Boolean = false

    private val touchHelper = ScrollDispatchTouchHelper(context, this)

    init {
        initRoundedCorners(context, attrs)
    }

    /**
     * Lets callers reset the remembered index, for example to -1, so that the same index scrolls
     * again.
     */
    public var mLastPos: Int
        get() = lastPos
        set(value) {
            lastPos = value
        }

    public fun scrollToPositionAligned(index: Int) {
        val lm = getLayoutManager()
        // Linear lists put the item at the top; a staggered grid moves to an item in span 0 so
        // that a row starts at its left item.
        if (lm is LinearLayoutManager) {
            lm.scrollToPositionWithOffset(index, 0)
        } else if (lm is StaggeredGridLayoutManager) {
            // findViewByPosition returns null for items that are not laid out, which leaves the
            // span index at -1 and falls through to the next check.
            val leftSpan = lm.findViewByPosition(index)
            var leftSpanIndex = -1
            if (leftSpan != null) {
                val layoutParams = leftSpan.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams
                leftSpanIndex = layoutParams.spanIndex
            }

            if (leftSpanIndex == 0) {
                // current position is left span, so display current position.
                lm.scrollToPositionWithOffset(index, 0)
            } else {
                val prevIndex = index - 1
                val prevLeftSpan = lm.findViewByPosition(prevIndex)
                var prevLeftSpanIndex = -1
                if (prevLeftSpan != null) {
                    val layoutParams = prevLeftSpan.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams
                    prevLeftSpanIndex = layoutParams.spanIndex
                }

                // Example: index 5 in span 1 with index 4 in span 0 scrolls to 4; if neither is
                // laid out in span 0, it scrolls to 6.
                if (prevLeftSpanIndex == 0) {
                    // previous position is left span, so display previous position.
                    lm.invalidateSpanAssignments()
                    lm.scrollToPositionWithOffset(prevIndex, 0)
                } else {
                    // display next position.
                    lm.invalidateSpanAssignments()
                    lm.scrollToPositionWithOffset(index + 1, 0)
                }
            }
        } else {
            scrollToPosition(index)
        }
    }

    final override fun computeVerticalScrollExtent(): Int {
        // On exception the scrollbar extent, offset and range become 0 instead of throwing.
        return try {
            super.computeVerticalScrollExtent()
        } catch (e: Exception) {
            ExceptionLog.logException(e, "computeVerticalScrollExtent ", "ReminderRecyclerView")
            0
        }
    }

    final override fun computeVerticalScrollOffset(): Int {
        return try {
            super.computeVerticalScrollOffset()
        } catch (e: Exception) {
            ExceptionLog.logException(e, "computeVerticalScrollOffset ", "ReminderRecyclerView")
            0
        }
    }

    final override fun computeVerticalScrollRange(): Int {
        return try {
            super.computeVerticalScrollRange()
        } catch (e: Exception) {
            ExceptionLog.logException(e, "computeVerticalScrollRange ", "ReminderRecyclerView")
            0
        }
    }

    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawRoundedCorners(canvas)
    }

    final override fun dispatchHoverEvent(ev: MotionEvent): Boolean {
        return try {
            super.dispatchHoverEvent(ev)
        } catch (e: Exception) {
            ExceptionLog.logException(e, "dispatchHoverEvent ", "ReminderRecyclerView")
            // Reports the hover as handled when dispatch threw.
            true
        }
    }

    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // touchHelper sees every event before RecyclerView dispatches it.
        touchHelper.handleTouchEvent(ev)
        if (ev.action != MotionEvent.ACTION_DOWN) {
            ev.action
        }
        return super.dispatchTouchEvent(ev)
    }

    final override fun findFocus(): View? {
        return try {
            super.findFocus()
        } catch (e: IllegalArgumentException) {
            Logger2.logError("ReminderRecyclerView", "exception while findFocus $e")
            null
        }
    }

    @Keep
    public fun semGetItemCount(): Int {
        val currentAdapter = getAdapter()
        // 0 when no adapter is set.
        return if (currentAdapter != null) currentAdapter.getItemCount() else 0
    }

    @Keep
    public fun semSetSelection(index: Int) {
        if (index != lastPos) {
            scrollToPositionAligned(index)
            lastPos = index
        }
    }

    @Keep
    public fun semSmoothScrollBy(value: Int) {
        // Scrolls vertically only.
        smoothScrollBy(0, value)
    }

    override fun setOnTouchListener(listener: View.OnTouchListener) {
        // super is not called, so no listener is registered on the view itself; touchHelper holds
        // it instead.
        touchHelper.touchListener = listener
    }

    /** True while a second pointer is down (a drag selection); row clicks are ignored then. */
    public val isSelecting: Boolean
        get() = secondActionDown

    /**
     * Puts the default item animator back after a submit ran with animations off (ListFragment
     * sets itemAnimator to null and posts this).
     */
    @JvmField
    public val restoreAnimatorRunnable: Runnable = Runnable {
        // Restores only while the animator is still null, so an animator set in between is kept.
        if (getItemAnimator() == null) {
            setItemAnimator(recyclerHelper)
        }
    }

    public fun setSecondActionDown(isDown: Boolean) {
        secondActionDown = isDown
    }
}

/*
 * Lays out seven day checkboxes in a row and lets one drag toggle several days at once.
 * onInterceptTouchEvent leaves a plain tap to the checkbox under the finger. Once the finger
 * leaves the column where it went down, this view takes the gesture, and onTouchEvent clicks the
 * start column and each column crossed whose checkbox still holds the start checkbox's original
 * state. Moving back over visited columns clicks them again to undo. onSizeChanged sizes the
 * checkboxes as equal squares that fit the width; binding and dayCheckBoxes must be set before
 * sizing and touches arrive.
 */
package com.samsung.android.libcalendar.picker.repeat.view.viewholder

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.RelativeLayout

import app.calendar.binding.PairLayoutBinding
import app.calendar.ui.OnRepeatCheckBoxCheckedListener
import app.device.ScreenUtil
import app.device.WeekStartProvider
import app.keyguard.CacheHolder
import app.repeat.holder.RequestLayoutRunnable
import app.text.locale.LocaleUtils

import com.samsung.android.libcalendar.common.purejava.time.Time

class RepeatWeeksButtonView(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    lateinit var binding: PairLayoutBinding
    lateinit var listener: OnRepeatCheckBoxCheckedListener
    /**
     * Columns already handled in the current gesture, so a column is not toggled again while the
     * finger stays on it; cleared on down, up and cancel.
     */
    private val selectedDays = BooleanArray(7)
    /**
     * Indexed by screen column; every click path skips null entries.
     */
    val dayCheckBoxes: Array<CheckBox?> = arrayOfNulls<CheckBox>(7)
    private var handler: Handler? = null

    /**
     * Column where the finger went down; -1 once the drag has started or the gesture has ended.
     */
    private var startIndex = -1
    /**
     * Column from which the next move fills in any columns a fast move skipped.
     */
    private var anchorIndex = -1
    private var dragActive = false
    private var lastTouchIndex = -1
    /**
     * Checked state of the start checkbox before the drag clicked it; applyDragSelection only
     * clicks columns still in this state.
     */
    private var checkedValue = false
    /**
     * previousStart and previousEnd, together with lastTouchIndex, detect the finger moving back
     * so that earlier clicks can be reversed.
     */
    private var previousStart = -1
    private var previousEnd = -1

    // Column under x, mirrored for right-to-left layouts and clamped to 0..6
    private fun getDayIndexAt(x: Float): Int {
        // Example: a width of 700 gives columns 100 px wide, so x = 250 is column 2, or column 4
        // when right-to-left.
        var index = x.toInt() / (width / 7)
        if (LocaleUtils.isRtl()) {
            index = 6 - index
            if (index <= 0) index = 0
        }
        return when {
            index >= 7 -> 6
            index < 0 -> 0
            else -> index
        }
    }

    private fun applyDragSelection(index: Int) {
        val checkBox = dayCheckBoxes[index] ?: return
        when {
            // Clicks only when this column's checkbox still matches checkedValue, so a column
            // already in the new state is not flipped back.
            checkedValue && checkBox.isChecked || !checkedValue && !checkBox.isChecked -> clickAdjacentDay(
                index
            )
        }
    }

    // Shifts the column index according to the first day of the week before clicking
    private fun clickAdjacentDay(index: Int) {
        val weekStart = WeekStartProvider.getWeekStart(context)
        var adjacentIndex = index
        // Example: with a Monday start, column 6 clicks checkbox 0; with a Saturday start, column
        // 0 clicks checkbox 6; any other week start clicks the same column.
        if (weekStart == Time.WeekDay.MONDAY) {
            adjacentIndex++
            if (adjacentIndex >= 7) adjacentIndex = 0
        } else if (weekStart == Time.WeekDay.SATURDAY) {
            adjacentIndex = index - 1
            if (adjacentIndex < 0) adjacentIndex = 6
        }
        dayCheckBoxes[adjacentIndex]?.performClick()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val x = event.x
        val index = getDayIndexAt(x)
        when (action) {
            // Not intercepted, so the checkbox under the finger still receives the press; the
            // column is recorded as the drag start.
            MotionEvent.ACTION_DOWN -> {
                selectedDays.fill(false)
                dragActive = false
                startIndex = index
                selectedDays[index] = true
                return false
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                dragActive = false
                // A release in another column is intercepted so the checkbox there does not
                // register a click; a release in the start column is left to that checkbox as a
                // normal tap.
                return if (startIndex != index) true else {
                    startIndex = -1
                    selectedDays.fill(false)
                    false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // When the finger leaves the start column, the move is passed to onTouchEvent
                // directly and the gesture is intercepted, so the drag logic also sees this first
                // move.
                if (startIndex != index) onTouchEvent(event)
                return startIndex != index
            }

            MotionEvent.ACTION_CANCEL -> {
                dragActive = false
                startIndex = -1
                selectedDays.fill(false)
                return false
            }

            else -> return false
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Casts the context to Activity for the multi-window flag and the margin, so this view
        // needs an Activity context.
        val isInMultiWindowMode = (context as Activity).isInMultiWindowMode
        val hashcode = context.hashCode()
        if (CacheHolder.entries[hashcode] == null) {
            CacheHolder.entries[hashcode] = CacheHolder()
        }
        // Fallback width is the display width minus the horizontal margin on both sides; it is
        // used when the view has no measured width yet.
        val screenWidth = Point().apply { context.display!!.getSize(this) }.x
        val sideMargin = ScreenUtil.computeHorizontalMargin(context as Activity)
        val width = screenWidth - sideMargin * 2
        val layoutParams = binding.content.layoutParams as LayoutParams

        val availableWidth: Int
        val marginSide: Int
        when {
            // Full-screen margins apply outside multi-window, or in multi-window when the width
            // still reaches the minimum container width; otherwise the row runs edge to edge.
            !isInMultiWindowMode || width >= getResources().getDimensionPixelSize(R.dimen.full_screen_week_container_min_width) -> {
                marginSide = getResources().getDimensionPixelSize(R.dimen.full_screen_week_margin)
                layoutParams.leftMargin = marginSide
                layoutParams.rightMargin = marginSide
                availableWidth = when {
                    w <= 0 -> width
                    else -> w
                }
            }

            else -> {
                layoutParams.rightMargin = 0
                layoutParams.leftMargin = 0
                marginSide = 0
                availableWidth = when {
                    w <= 0 -> width
                    else -> w
                }
            }
        }

        val defaultDayWidth =
            context.resources.getDimensionPixelSize(R.dimen.full_screen_week_checked_size)
        val safeWidth = availableWidth - marginSide * 2

        // Days keep their default size unless seven of them do not fit; then each shrinks to a
        // seventh of the safe width.
        val dayWidth = when {
            safeWidth < defaultDayWidth * 7 -> safeWidth / 7
            else -> defaultDayWidth
        }

        // Leftover space is split over the six gaps. Example: available 1000, margin 20 and
        // default size 120 give a safe width of 960, a day width of 120 and gaps of (960 - 840) /
        // 6 = 20.
        val itemMarginStart = (availableWidth - marginSide * 2 - dayWidth * 7) / 6
        val count = binding.content.childCount
        for (i in 0..<count) {
            with(binding.content.getChildAt(i).layoutParams as MarginLayoutParams) {
                this.width = dayWidth
                height = dayWidth
                // The first child gets no start gap, so the row begins at the content edge.
                leftMargin = if (i == 0) 0 else itemMarginStart
                rightMargin = 0
            }
        }
        when (handler) {
            null -> handler = Handler(Looper.getMainLooper())
        }
        // Layout params were changed inside onSizeChanged; posting RequestLayoutRunnable to the
        // main looper runs it after the current layout pass rather than during it.
        handler?.post(RequestLayoutRunnable(this))
    }

    companion object {
        private const val DEFAULT_START = 0
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val x = event.x
        val index = getDayIndexAt(x)
        // While startIndex is still set, this is the first move of a drag: capture the start
        // checkbox's state and reset the back-tracking markers.
        if (startIndex != -1) {
            if (dayCheckBoxes[startIndex] != null) {
                checkedValue = dayCheckBoxes[startIndex]?.isChecked ?: false
                previousStart = startIndex
                previousEnd = startIndex
                lastTouchIndex = -1
            }
        }

        // Back-tracking: returning to the column before lastTouchIndex clicks the last column
        // again, and returning to the start column clicks it again. Each case reverses
        // checkedValue so that later fills follow the restored state.
        if (lastTouchIndex != -1 && lastTouchIndex != index) {
            if (lastTouchIndex != previousStart && index == previousEnd) {
                dayCheckBoxes[lastTouchIndex]?.let {
                    checkedValue = !checkedValue
                    clickAdjacentDay(lastTouchIndex)
                }
            }

            if (index == previousStart) {
                dayCheckBoxes[previousStart]?.let {
                    checkedValue = !checkedValue
                    clickAdjacentDay(previousStart)
                }
            }
            previousEnd = lastTouchIndex
        }
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // First move away from the start column: click the start column, make it the
                // anchor, and fill the columns a fast move skipped, excluding both ends.
                when (startIndex != -1 && startIndex != index) {
                    true -> {
                        when (dayCheckBoxes[startIndex]) {
                            null -> return true
                        }
                        clickAdjacentDay(startIndex)
                        selectedDays[startIndex].also {
                            selectedDays[startIndex] = false
                            anchorIndex = startIndex
                        }
                        when (startIndex < index) {
                            true -> (startIndex + 1 until index).forEach { applyDragSelection(it) }

                            else -> (startIndex - 1 downTo index + 1).forEach { applyDragSelection(it) }
                        }
                        startIndex = -1
                    }

                    else -> when {
                        // Later moves fill the columns skipped between the anchor and the current
                        // column, then clear the anchor's visited mark.
                        anchorIndex != -1 && anchorIndex != index && selectedDays[anchorIndex] -> {
                            when (anchorIndex < index) {
                                true -> when {
                                    // Gaps are filled from any anchor, including one at either
                                    // end.
                                    anchorIndex in 0..6 -> (anchorIndex + 1 until index).forEach {
                                        applyDragSelection(
                                            it
                                        )
                                    }
                                }

                                else -> when {
                                    anchorIndex in 0..6 -> (anchorIndex - 1 downTo index + 1).forEach {
                                        applyDragSelection(
                                            it
                                        )
                                    }
                                }
                            }
                            selectedDays[anchorIndex] = false
                        }
                    }
                }
                // Example: dragging from column 1 to column 3 in one move clicks 1 and fills 2
                // above, then toggles 3 here and makes 3 the anchor.
                when (selectedDays[index]) {
                    false -> {
                        selectedDays[index] = true
                        applyDragSelection(index)
                        anchorIndex = index
                        dragActive = true
                    }
                    true -> {}
                }
                lastTouchIndex = index
                return true
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                startIndex = -1
                // If no drag took place, an intercepted release toggles the column under the
                // finger through applyDragSelection.
                if (!dragActive && dayCheckBoxes[index] != null) {
                    applyDragSelection(index)
                }
                selectedDays.fill(false)
                dragActive = false
                lastTouchIndex = index
                return true
            }

            else -> return true
        }
    }

    fun setOnRepeatCheckBoxCheckedListener(listener: OnRepeatCheckBoxCheckedListener) {
        this.listener = listener
    }
}

/*
 * Extends the quick-add text field so the time and place suggestion ranges kept by a
 * SuggestionTextManager follow focus, saved state and touches. A focus change marks each range's
 * listener as selected or not and reapplies the text so spans redraw. Saving and restoring copy
 * each range's removable flag and bounds through QuickAddSavedState. isHighlighting is raised
 * during restore so the text watcher does not treat restored text as typing. On touch-up over a
 * suggestion span, the removable highlights are cleared and the cursor goes back to where it was
 * at touch-down.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import com.samsung.android.app.reminder.data.sync.SyncLog
import com.samsung.android.app.reminder.ui.list.main.ShimmerEditText
import com.samsung.android.app.reminder.ui.predict.PredictionChangeListener
import com.samsung.android.app.reminder.ui.predict.SuggestionTextManager
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.predict.SuggestionClickSpan
import app.util.logging.LogUtil
import kotlin.math.abs

class QuickAddEditText(context: Context, attrs: AttributeSet) : ShimmerEditText(context, attrs) {

    /**
     * Owns the time and place ranges and the highlight flags. The setters at the end of the class
     * configure it.
     */
    val spanManager: SuggestionTextManager = SuggestionTextManager(context, this)

    /**
     * Read from attribute index 0 of the QuickAddEditText styleable, defaulting to false. When
     * true, saving during a configuration change clears both highlights.
     */
    val recreateSpans: Boolean

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.QuickAddEditText)
        val z = obtainStyledAttributes.getBoolean(0, false)
        obtainStyledAttributes.recycle()
        recreateSpans = z
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        val suggestionTextManager = spanManager
        val suggestionTextSpan = suggestionTextManager.timeRange
        if (suggestionTextSpan != null) {
            val predictionSpan = suggestionTextSpan.listener
            if (predictionSpan != null) {
                predictionSpan.selected = focused
            }
        }
        val suggestionTextSpan2 = suggestionTextManager.placeRange
        if (suggestionTextSpan2 != null) {
            val predictionSpan2 = suggestionTextSpan2.listener
            if (predictionSpan2 != null) {
                predictionSpan2.selected = focused
            }
        }
        // Reassigning the text re-renders spans with the new selected flag. Because that can move
        // the cursor, the offset captured before is put back.
        val selectionStart = selectionStart
        text = text
        setSelection(selectionStart)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // Throws if the superclass returns no state.
        val savedState = QuickAddSavedState(superState!!)
        val suggestionTextManager = spanManager
        // The saved-state field names do not match their contents. hasFocus, hintIndex and mode
        // hold the time range's removable flag, start and end. cursorVisible, selectionStart and
        // selectionEnd hold the place range's. onRestoreInstanceState reads them back in the same
        // mapping.
        savedState.hasFocus = suggestionTextManager.timeRange.removable
        savedState.hintIndex = suggestionTextManager.timeRange.start
        savedState.mode = suggestionTextManager.timeRange.end
        savedState.cursorVisible = suggestionTextManager.placeRange.removable
        savedState.selectionStart = suggestionTextManager.placeRange.start
        savedState.selectionEnd = suggestionTextManager.placeRange.end
        // The cast to Activity throws if the context is wrapped. The catch only logs, so the state
        // is still returned.
        try {
            if (recreateSpans) {
                val context = getContext()
                val activity = context as Activity
                if (activity.isChangingConfigurations) {
                    // The second argument selects the range: true for time, false for place,
                    // matching the touch handling below.
                    suggestionTextManager.clearHighlight(null, true)
                    suggestionTextManager.clearHighlight(null, false)
                }
            }
        } catch (unused: Exception) {
            LogUtil.logError("QuickAddEditText", "Couldn't reset span on onSaveInstanceState")
        }
        return savedState
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        val suggestionTextManager = spanManager
        // Held true for the whole restore so QuickAddTextWatcher only notifies predictions instead
        // of rescheduling suggestions.
        suggestionTextManager.isHighlighting = true
        if (parcelable is QuickAddSavedState) {
            super.onRestoreInstanceState(parcelable.superState)
            suggestionTextManager.timeRange.removable = parcelable.hasFocus
            suggestionTextManager.timeRange.start = parcelable.hintIndex
            suggestionTextManager.timeRange.end = parcelable.mode
            suggestionTextManager.placeRange.removable = parcelable.cursorVisible
            suggestionTextManager.placeRange.start = parcelable.selectionStart
            suggestionTextManager.placeRange.end = parcelable.selectionEnd
        } else {
            // Any other Parcelable passes straight to the superclass and the ranges keep their
            // values.
            super.onRestoreInstanceState(parcelable)
        }
        suggestionTextManager.isHighlighting = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val onTouchEvent = super.onTouchEvent(event)
        // Converts the touch point to a character offset by removing padding and adding scroll.
        // For example, x 120 with left padding 20 and no scroll looks up horizontal position 100
        // on the touched line.
        val x = layout.getOffsetForHorizontal(
            layout.getLineForVertical(
                event.y
                    .toInt() - totalPaddingTop + getScrollY()
            ), (event.x.toInt() - totalPaddingLeft + getScrollX()).toFloat()
        )
        val action = event.action
        val spanManager2 = spanManager
        if (action == MotionEvent.ACTION_DOWN) {
            // Records the cursor before the touch moves it; touch-up compares against this.
            spanManager2.searchStart = selectionStart
            return onTouchEvent
        }
        if (event.action == MotionEvent.ACTION_UP) {
            val selectionStart = selectionStart
            val suggestionSpanInfo = spanManager2.placeRange
            val suggestionSpanInfo2 = spanManager2.timeRange
            val suggestionSpans =
                spanManager2.getEditableText().getSpans(x, x, SuggestionClickSpan::class.java)
            // The rest runs only when the lifted finger is over a SuggestionClickSpan.
            if (suggestionSpans.size != 0) {
                SyncLog.logSyncRequest(
                    "removeByTouch ",
                    suggestionSpanInfo2.removable,
                    " ",
                    suggestionSpanInfo.removable,
                    "r"
                )
                // If the cursor jumped by exactly the last title length (time range removable) or
                // the last text length, the highlights stay. For example, start 3, cursor 11 and a
                // title of length 8 give |3−11| = 8, so it returns early.
                if (spanManager2.searchStart != selectionStart) {
                    val length = if (suggestionSpanInfo2.removable) {
                        QuickAddFlags.lastTitle?.length
                    } else {
                        QuickAddFlags.lastText?.length
                    } ?: 0
                    if (abs(spanManager2.searchStart - selectionStart) == length) {
                        LogUtil.logDebug(
                            "r",
                            "cursor moved case"
                        )
                        spanManager2.searchStart = 0
                        return onTouchEvent
                    }
                }
                // Each removable range is cleared independently, so both can go on one tap.
                if (suggestionSpanInfo2.removable) {
                    spanManager2.clearHighlight(true, true)
                }
                if (suggestionSpanInfo.removable) {
                    spanManager2.clearHighlight(true, false)
                }
                val editableText = spanManager2.getEditableText()
                // The cursor returns to its touch-down position, clamped to the text. For example,
                // 15 with 10 characters left gives 10.
                spanManager2.textView.setSelection(
                    spanManager2.searchStart.coerceIn(
                        0,
                        editableText.length
                    )
                )
                // Reset so the next touch starts from a fresh down position.
                spanManager2.searchStart = 0
            }
        }
        return onTouchEvent
    }

    /**
     * The listener is stored on the span manager, which owns clearing conditions.
     */
    fun setClearConditionCallback(predictionChangeListener: PredictionChangeListener) {
        spanManager.listener = predictionChangeListener
    }

    /**
     * True makes QuickAddTextWatcher treat later changes as programmatic and skip suggestion
     * rescheduling.
     */
    fun setDisallowTextWatch(disallowTextWatch: Boolean) {
        spanManager.isHighlighting = disallowTextWatch
    }

    /**
     * The widget flag is stored as the span manager's underline setting.
     */
    fun setIsFromWidget(isFromWidget: Boolean) {
        spanManager.useUnderline = isFromWidget
    }
}

/*
 * Tracks and highlights up to two suggested phrases inside an EditText, one for time and one for
 * place, each kept as a PredictionSpan with a start, an end and a selected state. highlightText
 * finds the phrase in the text, clears the earlier spans of that kind, records the range and calls
 * applySpans. applySpans lays per-word HighlightSpans and one click span over the range and
 * switches the view to a link movement method. clearHighlight removes those spans, resets the
 * range and restores the original movement method. restoreHighlight re-applies or drops a phrase
 * remembered in QuickAddFlags, and process cuts a selected range out of a string while shifting
 * the other range to match.
 */
package com.samsung.android.app.reminder.ui.predict

import app.analytics.SamsungAnalyticsHelper
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.method.MovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.linkify.LinkMovementHandler
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.quickadd.HighlightSpan
import com.samsung.android.app.reminder.ui.quickadd.QuickAddFlags
import com.samsung.android.app.reminder.ui.quickadd.QuickAddUtils
import com.samsung.android.app.reminder.ui.quickadd.ToggleState
import app.log2.ActivityUtils2
import app.log2.Logger2
import moneta.parcel.ErrorLogger
import app.ui.DeviceChecker

class SuggestionTextManager(@JvmField val context: Context, @JvmField val textView: EditText) {
    @JvmField
    var listener: PredictionChangeListener? = null

    /**
     * Both color branches are evaluated once, at construction: the first resource applies when a
     * theme is applied outside night mode. A later theme or night-mode change only takes effect in
     * a new manager.
     */
    @JvmField
    val timeTextColor: Int = (if (FeatureUtils2.isThemeApplied(context) && !ActivityUtils2.isNightMode(context)) {
        context.getColor(2131101510)
    } else {
        context.getColor(2131101647)
    })

    @JvmField
    val placeTextColor: Int = (if (FeatureUtils2.isThemeApplied(context) && !ActivityUtils2.isNightMode(context)) {
        context.getColor(2131101510)
    } else {
        context.getColor(2131101647)
    })

    @JvmField
    val timeBackgroundColor: Int = (if (FeatureUtils2.isThemeApplied(context) && !ActivityUtils2.isNightMode(context)) {
        context.getColor(2131101519)
    } else {
        context.getColor(2131101510)
    })

    @JvmField
    val placeBackgroundColor: Int = (if (FeatureUtils2.isThemeApplied(context) && !ActivityUtils2.isNightMode(context)) {
        context.getColor(2131101519)
    } else {
        context.getColor(2131101510)
    })

    /**
     * Read when applySpans builds its template HighlightSpan, so changing it affects only
     * highlights applied afterwards.
     */
    @JvmField
    var useUnderline = false

    /** Set while the text is being changed by highlighting or restoring, so the text watcher asks for no new prediction. */
    @JvmField
    var isHighlighting = false

    /**
     * Every method picks between this range and placeRange by its time flag. A range counts as
     * active only while selected is true; clearHighlight resets start and end to 0.
     */
    @JvmField
    val timeRange = PredictionSpan(true)

    @JvmField
    val placeRange = PredictionSpan(false)

    /**
     * Moves the chosen range left by shiftCount when it starts after startIndex, so it keeps
     * pointing at the same words once text before it is removed. For example, removing four
     * characters at index 2 turns a range 10..15 into 6..11; a range starting at or before
     * startIndex is left alone.
     */
    fun shiftRange(
        startIndex: Int,
        shiftCount: Int,
        time: Boolean,
    ) {
        val s = if (time) timeRange else placeRange
        if (s.start > startIndex) {
            s.start -= shiftCount
            s.end -= shiftCount
        }
    }

    fun getEditableText(): Editable = textView.text

    @JvmField
    var searchStart = 0

    @JvmField
    var touchDownInsideSpan = false

    @JvmField
    var touchDownX = 0f

    @JvmField
    var touchDownY = 0f

    init {
        // Installed before originalMovementMethod is read below; property initializers and init
        // blocks run in this order.
        textView.setOnTouchListener(TouchPositionListener(this))
    }

    /**
     * Captured once at construction, before applySpans can swap in the link handler, so
     * clearHighlight can always put this one back.
     */
    @JvmField
    val originalMovementMethod: MovementMethod? = textView.movementMethod // 事件前の挙動を記憶

    init {
        applyTextLayout()
    }

    /**
     * Works on a plain string, not the editable, and moves only the opposite range, because the
     * removed range is the one being dropped. Example: with a time range of 3..8, the place range
     * shifts back by 5 when it starts after index 3. If the result then begins with one space, the
     * place range shifts back 1 more, matching the trim below. A range with start greater than end
     * shifts by 0.
     */
    fun process(context: Context, inputText: String, time: Boolean): String {
        return when (time) {
            true -> {
                val s = timeRange
                QuickAddUtils.removeRange(s.start, s.end, context, inputText).apply {
                    shiftRange(s.start, if (s.start > s.end) 0 else s.end - s.start, false)
                }
            }

            false -> {
                val s = placeRange
                QuickAddUtils.removeRange(s.start, s.end, context, inputText).apply {
                    shiftRange(s.start, if (s.start > s.end) 0 else s.end - s.start, true)
                }
            }
        }.apply {
            // Counts only leading whitespace, because trailing whitespace removed by trim doesn't
            // move any index.
            val leading = Regex("^\\s*").find(this)?.value?.length ?: 0
            if (leading > 0) {
                shiftRange(0, leading, !time)
            }
        }.trim()
    }

    fun applyTextLayout() {
        // Direction follows the first non-whitespace character of the current text; blank text
        // falls back to the layout direction.
        val dir = when (getEditableText().toString().isRtlText()) {
            true -> View.TEXT_DIRECTION_RTL
            else -> View.TEXT_DIRECTION_LTR
        }
        textView.apply {
            textDirection = dir
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    companion object {
        const val STATE_NONE = 0

        // 選択中の範囲（時間・場所の順）を返す
        @JvmStatic
        fun selectedRanges(manager: SuggestionTextManager): ArrayList<PredictionSpan> {
            val list = ArrayList<PredictionSpan>()
            val time = manager.timeRange
            if (time.selected) {
                list.add(time)
            }
            val place = manager.placeRange
            if (place.selected) {
                list.add(place)
            }
            return list
        }

        @JvmStatic
        fun String.isRtlText(): Boolean = when {
            isBlank() -> ActivityUtils2.isRtlLayout()
            else -> {
                var isRtl = false
                for (ch in this) {
                    when {
                        ch.isWhitespace() -> {}
                        else -> when (Character.getDirectionality(ch)) {
                            Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                            Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                            Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                            Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> {
                                isRtl = true
                                break
                            }

                            else -> {
                                break
                            }
                        }
                    }
                }
                isRtl
            }
        }

    }

    /**
     * Returns true only when the phrase was found and highlighted; a null or blank title returns
     * false.
     */
    fun highlightText(title: String?, index: Int, time: Boolean = false): Boolean {
        val target = title?.trim()
        if (!target.isNullOrBlank()) {
            // A kind marked as not to be used (visible for time, changed for place) keeps that
            // mark only while the same text comes back. A different text clears the mark, so the
            // new phrase can be highlighted.
            if (time && QuickAddFlags.visible && target != QuickAddFlags.lastTitle) {
                Logger2.logInfo("r", "highlightText willNotUseTimeCondition")
                QuickAddFlags.visible = false
            } else if (!time && QuickAddFlags.changed && target != QuickAddFlags.lastText) {
                ListBuilderHelper.logFlag("highlightText willNotUseTimeCondition ", "r", QuickAddFlags.visible)
                QuickAddFlags.changed = false
            }

            // Continues only when the flag for the requested kind is clear, so a dismissed phrase
            // with unchanged text is not highlighted again.
            if ((!time || !QuickAddFlags.visible) && (time || !QuickAddFlags.changed)) {
                val start = when {
                    // A negative index searches from the start of the text; otherwise the search
                    // starts at index, which restoreHighlight uses to find the same occurrence
                    // again.
                    index < 0 -> getEditableText().indexOf(target)
                    else -> getEditableText().indexOf(target, index)
                }
                if (start < 0) {
                    Logger2.logInfo("r", "not containing highlightText")
                    return false
                }
                val end = start + target.length
                // Passing null clears the old spans of this kind without touching the
                // QuickAddFlags state or the listener.
                clearHighlight(null, time)

                val colorSpan: PredictionSpan
                when {
                    time -> {
                        colorSpan = timeRange
                        colorSpan.apply {
                            selected = true
                            this.start = start
                            this.end = end
                        }
                    }

                    else -> {
                        colorSpan = placeRange
                        colorSpan.apply {
                            selected = true
                            this.start = start
                            this.end = end
                        }
                    }
                }

                when {
                    time -> {
                        val textColor = timeTextColor
                        val bgColor = timeBackgroundColor
                        applySpans(colorSpan, textColor, bgColor, target)
                        QuickAddFlags.lastTitle = target
                        Logger2.logInfo("r", "prevTimeConditionText" + " " + target)
                    }

                    else -> {
                        val textColor = placeTextColor
                        val bgColor = placeBackgroundColor
                        applySpans(colorSpan, textColor, bgColor, target)
                        QuickAddFlags.lastText = target
                        Logger2.logInfo("r", "prevPlaceConditionText" + " " + target)
                    }
                }

                // 末尾まで強調し、カーソルが後方にある場合は変換中のテキストを確定する
                if (colorSpan.end == textView.length() && textView.selectionEnd > 20) {
                    textView.onCreateInputConnection(EditorInfo())
                        ?.apply { finishComposingText() }
                }
                return true
            }
        }
        ErrorLogger.logConcat("not to highlight ", target, "r")
        return false
    }

    /**
     * Does nothing unless both ends are non-negative. s.listener becomes a template whose colors,
     * corner radius and toggle state are copied into every span laid below, and s.job is later
     * spanned over the whole range.
     */
    fun applySpans(
        s: PredictionSpan,
        textColor: Int,
        bgColor: Int, target: String
    ) {
        val from = s.start
        val to = s.end
        if (from > -1 && to > -1) {
            s.listener = HighlightSpan(
                context,
                bgColor,
                textColor,
                context.resources.getDimensionPixelSize(2131167379),
                ToggleState().apply {
                    enabled = false
                },
                useUnderline
            )
            s.job = SuggestionClickSpan(this, s)

            Logger2.logInfo("r", "highlightTextSpan " + s.start + " " + s.end)
            // Right-to-left text is kept as one piece; other text is split on single spaces, and
            // each piece after the first keeps its leading space.
            val resolvedTarget = when {
                target.isRtlText() -> listOf(target)
                else -> target.split(" ")
            }
            var searchFrom = 0
            for (item in resolvedTarget.withIndex()) {
                val textSpan = item.value
                val str = when {
                    item.index == 0 -> textSpan
                    else -> " $textSpan"
                }
                // An empty piece from two consecutive spaces becomes exactly " " and is skipped;
                // the gap-filling block below covers it.
                if (str.contentEquals(" ")) continue
                // searchFrom moves past each match so repeated words map to successive positions.
                // Example: target "next monday" at from 7 gives "next" at 7..11 and " monday" at
                // 11..18.
                val found = target.indexOf(str, searchFrom)
                if (found >= 0) searchFrom = found + str.length
                val startText = from + found
                val endText = startText + str.length
                if (startText >= 0 && endText <= getEditableText().length && startText < endText) {
                    s.listener?.run {
                        HighlightSpan(
                            this.context,
                            this.backgroundColor,
                            this.textColor,
                            this.cornerRadius,
                            this.toggleState,
                            this.useUnderline
                        ).apply {
                            text = str
                            isFirst = item.index == 0
                            isLast = item.index == resolvedTarget.size - 1
                            // Each word span gets its own LastLineCheck keyed to its absolute
                            // start.
                            listener = LastLineCheck(
                                this@SuggestionTextManager,
                                startText
                            )
                            getEditableText().setSpan(
                                this,
                                startText,
                                endText,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
            // 連続したスペースを含む場合はその区間にも個別のスパンを張る
            if (target.contains("  ")) {
                val firstStart = target.indexOf("  ", 0)
                val endStartText = target.lastIndexOf("  ")
                val endText = endStartText + 1
                val bgArray = mutableListOf<Pair<Int, Int>>()
                var i = firstStart
                var startText = i
                while (i <= endStartText + 2) {
                    if (target[i].toString().contentEquals(" ")) {
                        i++
                        continue
                    }
                    bgArray.add(Pair(startText, i))
                    if (target.substring(i, target.length).indexOf("  ", 0) == -1) break
                    startText = target.substring(i, target.length).indexOf("  ", 0) + i
                    i = startText + 1
                }
                // With no recorded pair, one span covers the first double space; otherwise the
                // final pair's end moves back by one.
                if (bgArray.isEmpty()) bgArray.add(Pair(firstStart, endText))
                else bgArray.last()
                    .let {
                        bgArray.remove(it)
                        bgArray.add(Pair(it.first, it.second - 1))
                    }
                for (item in bgArray) {
                    s.listener?.run {
                        HighlightSpan(
                            this.context,
                            this.backgroundColor,
                            this.textColor,
                            this.cornerRadius,
                            this.toggleState,
                            this.useUnderline
                        ).apply {
                            text = target.substring(item.first, item.second)
                            isFirst = false
                            isLast = false
                            listener = SpanLastLineCheck(
                                this@SuggestionTextManager, item, s
                            )
                            getEditableText().setSpan(
                                this,
                                item.first + from,
                                item.second + from,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }

            // The click span spans the whole range, independent of how the words were split.
            getEditableText().setSpan(
                s.job,
                from,
                to,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Read from QuickAddFlags when the spans are applied; the flag is not tracked
            // afterwards.
            s.listener?.toggleState?.enabled = !QuickAddFlags.enabled

            // One handler instance is created on first use and reused by every manager.
            val movementMethodInstance = LinkMovementHandler.instance ?: run {
                LinkMovementHandler().also { LinkMovementHandler.instance = it }
            }

            textView.movementMethod = movementMethodInstance
            applyTextLayout()
        }
    }

    /**
     * Acts only when the requested range is selected and returns whether it did. null leaves the
     * QuickAddFlags state alone. true marks the kind as not to be used, logs an analytics event
     * and notifies the listener. false clears that mark and forgets the remembered text.
     */
    fun clearHighlight(flag: Boolean? = null, time: Boolean = false): Boolean {
        if (checkRequestType(time)) {
            val s =
                if (time) timeRange else placeRange
            // Spans are looked up over the range's recorded bounds before those bounds are reset
            // below.
            getEditableText().getSpans(s.start, s.end, HighlightSpan::class.java)
                .forEach {
                    val from = getEditableText().getSpanStart(it)
                    val to = getEditableText().getSpanEnd(it)
                    getEditableText().removeSpan(it)
                    Logger2.logDebug("r", "formerSpans start $from end $to")
                }
            // Removes any ClickableSpan overlapping the range, not only the one set by applySpans.
            getEditableText().getSpans(s.start, s.end, ClickableSpan::class.java).forEach {
                val from = getEditableText().getSpanStart(it)
                val to = getEditableText().getSpanEnd(it)
                getEditableText().removeSpan(it)
                Logger2.logDebug("r", "clickableSpan start $from end $to")
            }
            with(s) {
                selected = false
                start = 0
                end = 0
                listener = null
                job = null
            }
            flag?.let { notUsed ->
                if (time) {
                    QuickAddFlags.visible = notUsed
                    ListBuilderHelper.logFlag("willNotUseTimeCondition ", "r", notUsed)
                } else {
                    QuickAddFlags.changed = notUsed
                    ListBuilderHelper.logFlag("willNotUsePlaceCondition ", "r", notUsed)
                }
                if (notUsed) {
                    SamsungAnalyticsHelper.logEvent(context, 2131953226, 2131952280, null, null)
                    listener?.onPredictionChanged(time)
                } else
                    if (time) QuickAddFlags.lastTitle = null else QuickAddFlags.lastText = null
            }

            textView.movementMethod =
                originalMovementMethod // LinkMovementMethod を外して ClickableSpan を無効化
            return true
        } else return false
    }

    /**
     * Needs a remembered text for the kind and returns false without one. It re-highlights only
     * when the range is still selected, the kind is not marked unused, and the text is still
     * present.
     */
    fun restoreHighlight(time: Boolean = false): Boolean {
        val text: String = when (time) {
            true -> QuickAddFlags.lastTitle ?: return false
            else -> QuickAddFlags.lastText ?: return false
        }
        val contains = getEditableText().contains(text)
        val s =
            if (time) timeRange else placeRange

        when {
            s.selected && !QuickAddFlags.visible && contains && time -> {
                return highlightText(text, s.start, true)
            }

            s.selected && !QuickAddFlags.changed && contains && !time -> {
                return highlightText(text, s.start, false)
            }

            else -> {
                // Text that is no longer present resets both the mark and the remembered text for
                // its kind.
                when {
                    !contains && time -> {
                        QuickAddFlags.visible = false
                        QuickAddFlags.lastTitle = null
                    }

                    !contains -> {
                        QuickAddFlags.changed = false
                        QuickAddFlags.lastText = null
                    }
                }

                listener?.onPredictionChanged(time)
                // The result is inverted: false when a selected range was just cleared, true when
                // there was nothing to clear.
                val clearHighlight = clearHighlight(false, time)
                return !clearHighlight
            }
        }
    }

    /**
     * True only when the requested kind's range is selected; otherwise it logs the remembered time
     * text and visible flag and returns false.
     */
    fun checkRequestType(time: Boolean = false): Boolean {
        val s =
            if (time) timeRange else placeRange
        when {
            !timeRange.selected && time ||
                    !placeRange.selected && !time -> {
                BooleanLogUtils.appendBooleanLog(
                    "r",
                    StringBuilder("invalid type request to clearHighlightSpan ").append(QuickAddFlags.lastTitle)
                        .append(" ").append(QuickAddFlags.visible).append(" "),
                    s.selected
                )
                return false
            }

            else -> {
                return true
            }
        }
    }

}

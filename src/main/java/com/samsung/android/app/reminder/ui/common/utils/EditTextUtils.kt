package com.samsung.android.app.reminder.ui.common.utils

import android.widget.TextView
import com.samsung.android.app.reminder.ui.quickadd.BaseAutoCompleteTextView

/**
 * Placeholder (hint) handling of the add screen's text fields.
 */
object EditTextUtils {
    /** Removes the placeholder of [textView]. */
    @JvmStatic
    fun clearHint(textView: TextView?) {
        textView?.hint = null
    }

    /** The title field's name for [clearHint]. */
    @JvmStatic
    fun clearSelection(textView: TextView?) {
        clearHint(textView)
    }

    /**
     * Shows [hintText] as the placeholder of [textView]. In edit state the field already holds the
     * caret, so the hint is set at once; otherwise, with [animate], a suggestion field fades the new
     * hint in.
     */
    @JvmStatic
    fun setHintText(textView: TextView?, isEditState: Boolean, hintText: String?, animate: Boolean) {
        if (textView == null || hintText == null) {
            return
        }
        textView.hint = hintText
        if (!isEditState && animate && textView is BaseAutoCompleteTextView) {
            textView.hintAnimator.start()
        }
    }

    /** The title field's name for [setHintText]. */
    @JvmStatic
    fun insertText(textView: TextView?, isEditState: Boolean, text: String?, animate: Boolean) {
        setHintText(textView, isEditState, text, animate)
    }

    /**
     * Search results: marks where [query] occurs in the text of [textView] (case ignored, as
     * SearchHighlighter matches it) in the highlight colour; on a completed row the mark is shown at
     * the 40% opacity the row's text has. An empty query or text leaves the view as it is.
     * [userText] tells the title and content lines (true) from the row's date and alarm lines.
     */
    @JvmStatic
    fun highlightQuery(textView: TextView?, isCompleted: Boolean, query: String?, userText: Boolean) {
        val current = textView?.text?.toString()
        if (textView == null || current.isNullOrEmpty() || query.isNullOrEmpty()) {
            return
        }
        var color = textView.context.getColor(com.samsung.android.app.reminder.R.color.tw_blue_color_default_light)
        if (isCompleted) {
            color = (color and 0x00FFFFFF) or (102 shl 24)
        }
        textView.text = text.highlight.SearchHighlighter.highlight(textView.context, current, query,
            android.text.style.ForegroundColorSpan(color))
    }
}

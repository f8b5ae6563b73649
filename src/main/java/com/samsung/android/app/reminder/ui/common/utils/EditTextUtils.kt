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
}

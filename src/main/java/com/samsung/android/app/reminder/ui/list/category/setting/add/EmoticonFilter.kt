/*
 * Input filter that drops any inserted text containing emoji and moves the fragment to input state
 * 3 if it is not already there.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.text.InputFilter
import android.text.Spanned
import app.keyguard.EmojiUtils

class EmoticonFilter(private val fragment: AddCategoryFragment) : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, spanned: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // A null source yields null.
        return source?.toString()?.run {
            // The whole inserted chunk is discarded, including any non-emoji characters typed or
            // pasted with it.
            if (EmojiUtils.isContainEmoji(this)) {
                // Input state 3 blocks the emoji input
                if (fragment.textInputState != 3) {
                    fragment.textInputState = 3
                    fragment.updateInputState(3)
                }
                ""
            } else {
                // Returning null keeps the source text as typed.
                null
            }
        }
    }
}

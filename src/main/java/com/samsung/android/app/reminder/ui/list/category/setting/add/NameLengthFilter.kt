/*
 * Caps the name at 30 characters through LengthFilter. When input is cut, it sets the fragment's
 * input state to 1 and refreshes the error display; CategoryTextWatcher clears that state later.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.text.InputFilter
import android.text.Spanned

class NameLengthFilter(val fragment: AddCategoryFragment) : InputFilter.LengthFilter(30) {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val charSequence = super.filter(source, start, end, dest, dstart, dend)
        // A non-null result means the input was cut at the length limit.
        if (charSequence != null) {
            // Updates only on the first cut, so repeated overlong input does not redo the error
            // update.
            if (fragment.textInputState != 1) {
                fragment.textInputState = 1
                fragment.updateInputState(1)
            }
        }
        return charSequence
    }
}

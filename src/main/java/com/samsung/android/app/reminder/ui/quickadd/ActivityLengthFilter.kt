/*
 * Enforces a maximum text length exactly as LengthFilter does, and shows a short toast on the
 * given activity each time that limit blocks or trims an edit.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.app.Activity
import android.text.InputFilter
import android.text.Spanned

class ActivityLengthFilter(
    private val activity: Activity,
    maxLength: Int
) : InputFilter.LengthFilter(maxLength) {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = super.filter(source, start, end, dest, dstart, dend)
        // A non-null result means the edit was trimmed or dropped. For example, with max 5, typing
        // "xy" after "abcd" returns "x".
        if (result != null) {
            android.widget.Toast.makeText(activity, 2131953763, android.widget.Toast.LENGTH_SHORT).show()
        }
        return result
    }
}

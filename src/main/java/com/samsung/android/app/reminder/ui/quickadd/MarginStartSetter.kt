/*
 * Sets only the start margin to the given value; end, top and bottom margins stay unchanged.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.ViewGroup
import java.util.function.Consumer

class MarginStartSetter(val margin: Int) : Consumer<ViewGroup.MarginLayoutParams> {
    override fun accept(marginLayoutParams: ViewGroup.MarginLayoutParams) {
        marginLayoutParams.marginStart = margin
    }
}

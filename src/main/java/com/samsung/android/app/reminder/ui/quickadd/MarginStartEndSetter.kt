/*
 * Sets the start and end margins to one given value, leaving top and bottom margins as they are.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.ViewGroup
import java.util.function.Consumer

class MarginStartEndSetter(val margin: Int) : Consumer<ViewGroup.MarginLayoutParams> {
    override fun accept(marginLayoutParams: ViewGroup.MarginLayoutParams) {
        marginLayoutParams.marginStart = margin
        marginLayoutParams.marginEnd = margin
    }
}

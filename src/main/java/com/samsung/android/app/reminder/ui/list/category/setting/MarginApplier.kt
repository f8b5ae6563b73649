/*
 * Sets equal left and right margins on the layout params it is given.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import android.view.ViewGroup
import java.util.function.Consumer

class MarginApplier(
    private val margin: Int
) : Consumer<ViewGroup.MarginLayoutParams> {
    override fun accept(lp: ViewGroup.MarginLayoutParams) {
        lp.rightMargin = margin
        lp.leftMargin = margin
    }
}

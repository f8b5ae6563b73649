/*
 * Sets the left and right margins of the given MarginLayoutParams to one fixed value; any other
 * object fails the cast.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.view.ViewGroup
import java.util.function.Consumer

class MarginAdjuster(@JvmField val margin: Int) : Consumer<Any> {
    override fun accept(obj: Any) {
        val layoutParams = obj as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
    }
}

/*
 * Sets a row's left and right margins to the same value, the fragment's getItemCornerInset, read
 * fresh on each accept.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import android.view.ViewGroup
import java.util.function.Consumer

class ViewMarginApplier(val host: CategoryAdapter) : Consumer<ViewGroup.MarginLayoutParams> {
    override fun accept(lp: ViewGroup.MarginLayoutParams) {
        val fragment = host.fragment
        lp.leftMargin = fragment.getItemCornerInset()
        lp.rightMargin = fragment.getItemCornerInset()
    }
}

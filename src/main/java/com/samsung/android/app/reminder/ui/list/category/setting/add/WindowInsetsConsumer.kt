/*
 * Receives the bottom system inset and records it on the fragment together with the activity's IME
 * height, restoring the fragment's scroll position only when either value changed.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.graphics.Insets
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import java.util.function.Consumer

class WindowInsetsConsumer(private val fragment: AddCategoryFragment) : Consumer<Any> {
    override fun accept(windowInsets: Any) {
        val systemWindowInsetBottom = (windowInsets as Insets).bottom
        // Falls back to 0 when the fragment has no activity.
        val imeHeightOfActivity = fragment.activity?.let(ActivityUiUtils::getImeHeightOfActivity) ?: 0

        // Comparing with the stored values keeps repeated identical insets from restoring the
        // scroll position again.
        if (fragment.topInset != systemWindowInsetBottom || fragment.bottomInset != imeHeightOfActivity) {
            fragment.topInset = systemWindowInsetBottom
            fragment.bottomInset = imeHeightOfActivity
            fragment.restoreScrollPosition()
        }
    }
}

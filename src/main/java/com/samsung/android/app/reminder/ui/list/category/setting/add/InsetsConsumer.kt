/*
 * Applies system insets to the bottom area and the toolbar: side padding on the bottom container,
 * top padding on the floating toolbar, and margins on all sides plus the bottom inset value on the
 * bottom layout.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.graphics.Insets
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import java.util.function.Consumer

internal class InsetsConsumer(private val activity: AddCategoryActivity) : Consumer<Insets> {
    override fun accept(insets: Insets) {
        activity.bottomContainer?.setPadding(insets.left, 0, insets.right, 0)
        // Only the top padding changes; the other three sides keep their current values.
        activity.floatingToolbar?.setPadding(activity.floatingToolbar!!.paddingLeft,
                insets.top, activity.floatingToolbar!!.paddingRight,activity.floatingToolbar!!.paddingBottom)
        activity.bottomLayout?.let {
            LayoutParamsUtils.applyMarginParams(it) { frameContainer ->
                frameContainer.setMargins(insets.left, insets.top, insets.right, insets.bottom)
            }
            it.setWindowBottomInset(insets.bottom)
        }
    }
}

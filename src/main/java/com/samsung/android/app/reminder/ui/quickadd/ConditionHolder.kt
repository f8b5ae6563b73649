package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import android.view.ViewGroup
import com.samsung.android.app.reminder.ui.detail.add.ActionCallback
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.BaseViewHolder

/**
 * The condition area of the quick-add sheet: the container that shows one condition panel
 * (date/time, place or category) at a time, the panel now shown, and the pending conditions.
 */
class ConditionHolder(
    @JvmField val host: QuickAddBottomSheetFragmentAddViewImpl,
    @JvmField val container: ViewGroup,
    @JvmField val conditionState: QuickAddConditions
) {
    @JvmField
    var currentHolder: BaseViewHolder? = null

    /** Run after a category was applied from the category panel. */
    @JvmField
    var categoryCallback: ActionCallback? = null

    val context: Context
        get() = container.context
}

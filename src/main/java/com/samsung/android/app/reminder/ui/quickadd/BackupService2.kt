/*
 * A one-argument callback whose action depends on callbackType. With 0, the item is a
 * QuickAddBottomSheetFragment and its blur background is refreshed; with any other value, a
 * SpaceCategory's color is copied onto a Reminder.
 */
package com.samsung.android.app.reminder.ui.quickadd

import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory

class BackupService2(
    val item: Any,
    val callbackType: Int
) : Function1<Any?, Unit> {
    override fun invoke(keywordModel: Any?) {
        // If the item or argument has the wrong type for the chosen branch, the cast throws a
        // ClassCastException.
        when (callbackType) {
            0 -> {
                val fragment = item as QuickAddBottomSheetFragment
                keywordModel as kotlin.Float
                fragment.updateBlurBackground()
            }
            else -> (item as Reminder).itemColor =
                (keywordModel as SpaceCategory).categoryColor
        }
    }
}

/*
 * A Consumer that sets the params' width to the suggestion width for the delegate's activity, then
 * applies the params to quickAddLayout. The passed params object is changed in place.
 */
package com.samsung.android.app.reminder.ui.quickadd

import java.util.function.Consumer
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams

class TouchFocusAction(
    val delegate: QuickAddButtonDelegate
) : Consumer<ConstraintLayoutParams> {
    override fun accept(constraintLayout: ConstraintLayoutParams) {
        constraintLayout.width =
            QuickAddUtils.getSuggestionWidth(
                delegate.activity
            )
        delegate.quickAddLayout.setLayoutParams(
            constraintLayout
        )
    }
}

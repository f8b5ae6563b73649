package com.samsung.android.app.reminder.ui.quickadd

import java.util.function.Consumer
import constraint.ConstraintLayoutParams

class TouchFocusAction(
    val delegate: QuickAddButtonDelegate
) : Consumer<ConstraintLayoutParams> {
    /**
     * Sets the target width to the suggestion width before applying the params.
     */
    override fun accept(constraintLayout: ConstraintLayoutParams) {
        constraintLayout.targetWidth =
            QuickAddUtils.getSuggestionWidth(
                delegate.activity
            )
        delegate.applyLayoutParams(
            constraintLayout
        )
    }
}

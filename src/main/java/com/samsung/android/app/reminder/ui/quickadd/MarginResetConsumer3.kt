/*
 * Detaches coordinator layout params from any anchor (-1 is View.NO_ID) and clears the top margin.
 * It sets the bottom margin from a dimension resource in pixels, read through anchorView's
 * context.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.View
import java.util.function.Consumer
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as ConstraintLayoutParams

class MarginResetConsumer3(
    private val anchorView: View
) : Consumer<ConstraintLayoutParams> {

    override fun accept(params: ConstraintLayoutParams) {
        params.anchorId = -1
        params.topMargin = 0
        params.bottomMargin =
            anchorView.context.resources.getDimensionPixelSize(
                2131167320
            )
    }
}

/*
 * A Consumer that applies the given ConstraintLayout params, unchanged, to the delegate's
 * quickAddLayout; setLayoutParams also requests a new layout.
 */
package com.samsung.android.app.reminder.ui.quickadd

import java.util.function.Consumer
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams

class PreNotifySwitchHolder(
    val delegate: QuickAddButtonDelegate
) : Consumer<ConstraintLayoutParams> {
    override fun accept(constraintLayout: ConstraintLayoutParams) {
        delegate.quickAddLayout.setLayoutParams(
            constraintLayout
        )
    }
}

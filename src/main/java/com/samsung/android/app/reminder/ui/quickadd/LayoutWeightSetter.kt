/*
 * Sets a ConstraintLayout child's width to 0 so that its horizontal weight, the given integer,
 * decides its share of the width.
 */
package com.samsung.android.app.reminder.ui.quickadd

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import java.util.function.Consumer

class LayoutWeightSetter(val weight: Int) : Consumer<ConstraintLayoutParams> {
    override fun accept(layoutParams: ConstraintLayoutParams) {
        layoutParams.width = 0
        layoutParams.horizontalWeight = weight.toFloat()
    }
}

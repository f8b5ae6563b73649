/*
 * A LinearLayout with a shown flag that CustomPresetActivity uses to track whether the bottom bar
 * is displayed.
 */
package com.samsung.android.app.reminder.ui.detail.preset

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CustomBottomView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var shown = false
}

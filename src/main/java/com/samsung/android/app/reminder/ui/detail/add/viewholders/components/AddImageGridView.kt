/*
 * A GridView that switches off its content description when created and measures itself at its
 * full content height rather than a limited viewport.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2

class AddImageGridView(context: Context?, attrs: AttributeSet?) : GridView(context, attrs) {
    init {
        AccessibilityUtils2.disableContentDescription(this)
    }

    // Measures with a practically unbounded height so every row is laid out
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Shifting right by two keeps the size within the 30 bits a MeasureSpec holds for size,
        // since the top two bits carry the mode. AT_MOST lets the grid choose its own total
        // height.
        val expandedSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandedSpec)
    }
}

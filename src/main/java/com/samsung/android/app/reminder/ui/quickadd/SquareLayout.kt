/*
 * Measures the RelativeLayout with its width spec on both axes, so the height follows the width
 * constraint.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquareLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

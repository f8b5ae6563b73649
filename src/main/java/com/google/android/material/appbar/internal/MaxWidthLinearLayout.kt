/*
 * A LinearLayout that always measures its width as EXACTLY, capped by maxWidth. The padding rule
 * is read from the MaxWidthLinearLayout styleable.
 */
package com.google.android.material.appbar.internal

import androidx.core.math.MathUtils
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.R

class MaxWidthLinearLayout(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {

    val excludePaddingFromMaxWidth: Boolean
    var maxWidth: Int = 0
        set(value) {
            if (field != value) {
                field = value
                // The layout is requested only on a real change, so onMeasure reapplies the new
                // cap without redundant passes.
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.MaxWidthLinearLayout).apply {
            // Index 0 of the styleable is read; it falls back to false when the attribute is
            // absent.
            excludePaddingFromMaxWidth = getBoolean(0, false)
        }.recycle()
    }

    // Measures with an exact width clamped to maxWidth (plus horizontal padding if configured); 0 means no limit.
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidthWithPadding: Int = if (excludePaddingFromMaxWidth) {
            maxWidth + paddingLeft + paddingRight
        } else {
            maxWidth
        }
        // For example, maxWidth 300 with 16 padding on each side and exclusion on gives a cap of
        // 332. A maxWidth of 0, or a sum that is not positive, removes the cap.
        val maxWidthCurrent = if (maxWidth != 0 && maxWidthWithPadding > 0) {
            maxWidthWithPadding
        } else {
            Int.MAX_VALUE
        }
        // An incoming width of 500 with a cap of 332 becomes exactly 332. The height spec passes
        // through untouched.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                MathUtils.clamp(MeasureSpec.getSize(widthMeasureSpec), suggestedMinimumWidth, maxWidthCurrent),
                MeasureSpec.EXACTLY
            ),
            heightMeasureSpec
        )
    }
}

/*
 * A ConstraintLayout that sets up its corner state from the XML attributes in init and calls
 * drawRoundedCorners after super.dispatchDraw, so that drawing lands on top of every child.
 */
package com.samsung.android.app.reminder.ui.common.view

import app.ui.dialog.CornerData
import app.ui.dialog.RoundedCornerSupport

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class RoundedConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0), RoundedCornerSupport {
    override var data: CornerData = CornerData()

    init {
        initRoundedCorners(context, attrs)
    }

    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawRoundedCorners(canvas)
    }
}

/*
 * A LinearLayout that sets up its corner state from the XML attributes in init and calls
 * drawRoundedCorners after super.dispatchDraw, so that drawing covers all children.
 */
package com.samsung.android.app.reminder.ui.common.view

import app.ui.dialog.CornerData
import app.ui.dialog.RoundedCornerSupport

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout

class RoundedLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0), RoundedCornerSupport {
    override var data: CornerData = CornerData()

    init {
        initRoundedCorners(context, attrs)
    }

    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawRoundedCorners(canvas)
    }
}

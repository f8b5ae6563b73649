package com.samsung.android.libcalendar.common.sesl.view.roundedcorner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.util.f

class RoundedCornerRelativeLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    private var needToRecolorCorner = false
    private var seslRoundedCorner: f? = null
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val roundedCorner: f? = seslRoundedCorner
        if (roundedCorner != null) {
            canvas.getClipBounds(roundedCorner.k)
            roundedCorner.b(canvas)
        }
    }

    fun setNeedToRecolorCorner(needToRecolorCorner: Boolean) {
        this.needToRecolorCorner = needToRecolorCorner
    }

    fun setRoundedCorners(corners: Int) {
        val roundedCorner: f? = seslRoundedCorner
        roundedCorner?.e(corners)
        // When enabled, the corners are recolored with the value from c(1); any exception is
        // logged so that setting corners still completes.
        if (needToRecolorCorner) {
            try {
                if (seslRoundedCorner != null) {
                    seslRoundedCorner!!.d(15, seslRoundedCorner!!.c(1))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        // Unlike the other rounded layouts, the corner object is always created immediately, with
        // no delay attribute.
        if (seslRoundedCorner == null) {
            seslRoundedCorner = f(this.context, 0)
        }
    }
}

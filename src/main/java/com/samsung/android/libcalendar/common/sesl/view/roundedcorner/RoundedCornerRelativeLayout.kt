/*
 * A RelativeLayout that creates its SeslRoundedCorner during construction and paints it over its
 * children within the canvas clip bounds. setRoundedCorners updates the rounded corners. If
 * setNeedToRecolorCorner(true) was called beforehand, it also recolours corner value 15 with the
 * colour read for corner value 1.
 */
package com.samsung.android.libcalendar.common.sesl.view.roundedcorner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.util.SeslRoundedCorner

class RoundedCornerRelativeLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    /**
     * Read only by setRoundedCorners, so it must be set before that call to take effect.
     */
    private var needToRecolorCorner = false
    private var seslRoundedCorner: SeslRoundedCorner? = null
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val roundedCorner: SeslRoundedCorner? = seslRoundedCorner
        if (roundedCorner != null) {
            canvas.getClipBounds(roundedCorner.roundedCornerBounds)
            roundedCorner.drawRoundedCorner(canvas)
        }
    }

    fun setNeedToRecolorCorner(needToRecolorCorner: Boolean) {
        this.needToRecolorCorner = needToRecolorCorner
    }

    fun setRoundedCorners(corners: Int) {
        val roundedCorner: SeslRoundedCorner? = seslRoundedCorner
        roundedCorner?.setRoundedCorners(corners)
        if (needToRecolorCorner) {
            // Any exception from reading or setting the colour is printed and ignored, and the
            // corner settings already applied remain.
            try {
                if (seslRoundedCorner != null) {
                    seslRoundedCorner!!.setRoundedCornerColor(15, seslRoundedCorner!!.getRoundedCornerColor(1))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        if (seslRoundedCorner == null) {
            seslRoundedCorner = SeslRoundedCorner(this.context, 0)
        }
    }
}

/*
 * Draws SeslRoundedCorner corners over a ConstraintLayout after its children, within the canvas
 * clip bounds. The corner object is created during construction. If the styled integer at index 0
 * is positive, it is created after that many milliseconds on the main thread; otherwise it is
 * created at once. Until it exists, corner drawing and setRoundedCorners do nothing.
 * setSeslRoundedCorner only fills an empty field, so the first corner object stored is kept.
 */
package com.samsung.android.libcalendar.common.sesl.view.roundedcorner

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.util.SeslRoundedCorner
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.app.reminder.R

class RoundedCornerConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    @JvmField var seslRoundedCorner: SeslRoundedCorner? = null
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val roundedCorner: SeslRoundedCorner? = seslRoundedCorner
        if (roundedCorner != null) {
            // The canvas clip is copied into the corner bounds on every draw, so the corners
            // follow the area being drawn.
            canvas.getClipBounds(roundedCorner.roundedCornerBounds)
            roundedCorner.drawRoundedCorner(canvas)
        }
    }

    fun setRoundedCorners(corners: Int) {
        val roundedCorner: SeslRoundedCorner? = seslRoundedCorner
        if (roundedCorner != null && roundedCorner != null) {
            roundedCorner.setRoundedCorners(corners)
        }
    }

    fun setSeslRoundedCorner(seslRoundedCorner: SeslRoundedCorner) {
        if (this.seslRoundedCorner == null) {
            this.seslRoundedCorner = seslRoundedCorner
        }
    }

    companion object {
        const val defaultCorners: Int = 0 // 0x0
    }

    init {
        val type: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerConstraintLayout)
        // defaultCorners serves as the attribute index here; a missing attribute reads as 0, which
        // creates the corner immediately.
        val initDelay = type.getInteger(defaultCorners, 0).toLong()
        type.recycle()
        if (initDelay > 0) {
            // Create the rounded corner after the configured delay
            Handler(Looper.getMainLooper()).postDelayed({
                if (seslRoundedCorner == null) {
                    seslRoundedCorner = SeslRoundedCorner(context, 0)
                }
            }, initDelay)
        } else if (seslRoundedCorner == null) {
            seslRoundedCorner = SeslRoundedCorner(context, 0)
        }
    }
}

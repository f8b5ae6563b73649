/*
 * An open LinearLayout that paints SeslRoundedCorner corners over its children, within the canvas
 * clip bounds on each draw. The corner object is created during construction, either at once or
 * after a delay in milliseconds read from styled attribute index 0. Every setter acts only while
 * that object exists.
 */
package com.samsung.android.libcalendar.common.sesl.view.roundedcorner

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.util.SeslRoundedCorner
import app.resources.ResourceIds

open class RoundedCornerLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    @JvmField var seslRoundedCorner: SeslRoundedCorner? = null
    /**
     * Sets which corners are rounded, then sets a colour from strokeWidth for the fixed corner
     * value 15; both steps are skipped while no corner object exists.
     */
    fun applyCornerSettings(roundedCorners: Int, strokeWidth: Int) {
        val roundedCorner: SeslRoundedCorner? = seslRoundedCorner
        roundedCorner?.setRoundedCorners(roundedCorners)
        val roundedCorner2: SeslRoundedCorner? = seslRoundedCorner
        roundedCorner2?.setRoundedCornerColor(15, strokeWidth)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val roundedCorner: SeslRoundedCorner? = seslRoundedCorner
        if (roundedCorner != null) {
            canvas.getClipBounds(roundedCorner.roundedCornerBounds)
            roundedCorner.drawRoundedCorner(canvas)
        }
    }

    open fun setRoundedCorners(corners: Int) {
        val roundedCorner: SeslRoundedCorner? = seslRoundedCorner
        if (roundedCorner != null && roundedCorner != null) {
            roundedCorner.setRoundedCorners(corners)
        }
    }

    fun setSeslRoundedCorner(seslRoundedCorner: SeslRoundedCorner?) {
        // Only fills an empty field, so it takes effect before the delayed creation runs or after
        // the field is cleared directly.
        if (this.seslRoundedCorner == null) {
            this.seslRoundedCorner = seslRoundedCorner
        }
    }

    companion object {
        const val defaultCorners: Int = 0 // 0x0
    }

    init {
        val type: TypedArray =
            context.obtainStyledAttributes(attrs, ResourceIds.resourceIds)
        val initDelay = type.getInteger(defaultCorners, 0).toLong()
        type.recycle()
        // A positive delay leaves the field null until the posted task runs on the main looper;
        // that task skips creation if a corner object was supplied in the meantime.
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

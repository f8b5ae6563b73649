/*
 * Draws SeslRoundedCorner corners over a FrameLayout after its children, inside bounds narrowed
 * horizontally by inset. The corner object is created during construction, either at once or after
 * a delay in milliseconds read from the styled attributes. The setters pass corner and colour
 * settings on only while that object exists.
 */
package com.samsung.android.libcalendar.common.sesl.view.roundedcorner

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.util.SeslRoundedCorner
import app.resources.ResourceIds

class RoundedCornerFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    @JvmField var seslRoundedCorner: SeslRoundedCorner? = null
    /**
     * Horizontal margin in pixels removed from both sides of the corner bounds; it is read on
     * every draw, so a change shows at the next draw.
     */
    @JvmField
    var inset = 0
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // For a 400 by 100 view with inset 16, corners are drawn in the rect from x 16 to 384 and
        // y 0 to 100.
        val rect = Rect(
            inset,
            0,
            width - inset,
            height
        )
        val roundedCorner: SeslRoundedCorner? = seslRoundedCorner
        if (roundedCorner != null) {
            roundedCorner.roundedCornerBounds.set(rect)
            roundedCorner.drawRoundedCorner(canvas)
        }
    }

    fun setRoundedCorners(corners: Int) {
        val roundedCorner: SeslRoundedCorner? = seslRoundedCorner
        roundedCorner?.setRoundedCorners(corners)
    }

    /** Colour of the given corners; nothing happens before a rounded corner is set. */
    fun setRoundedCornerColor(corners: Int, color: Int) {
        seslRoundedCorner?.setRoundedCornerColor(corners, color)
    }

    /**
     * Accepts null and only fills an empty field, so once construction has created a corner
     * immediately, this call keeps the existing one.
     */
    fun setSeslRoundedCorner(seslRoundedCorner: SeslRoundedCorner?) {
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

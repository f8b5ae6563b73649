/*
 * Punches a transparent circular hole, centred in the view, through whatever the view's layer
 * holds, and sizes the view to a square drag area. The radius starts at the styled minimum.
 * Callers widen it through setMaskingRadius, which redraws the view.
 */
package com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss

import app.attrs.CircleDismissStyleable
import app.ui.getCornerRadius
import app.log2.Logger2
import app.prefs2.DebugLog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class CircleClipView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0, 0) {

    private val clipPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    var minRadius = 0f
    private var dynamicSize = false
    /**
     * The renamed setter lets the property coexist with the explicit setMaskingRadius(Float) on
     * the JVM.
     */
    @set:JvmName("assignMaskingRadius") var maskingRadius = minRadius

    init {
        // CLEAR only erases pixels of an offscreen layer. Without its own layer the circle would
        // not cut through to what is beneath.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        attrs?.let {
            var typedArray = resources.obtainAttributes(it, CircleDismissStyleable.attrIdsB)
            // Index 1 is the minimum radius and index 0 turns on dynamic sizing.
            minRadius = typedArray.getDimension(1, 0f)
            dynamicSize = typedArray.getBoolean(0, false)
            Logger2.logInfo(TAG, "minRadius : $minRadius")
            typedArray.recycle()
        }
        // The declaration captured minRadius while it was still 0, so it is set again here. This
        // direct assignment skips the checks in setMaskingRadius.
        maskingRadius = minRadius
    }

    /**
     * With dynamic sizing, minRadius 40 and corner radius 20 give (40 + 20) * 2 = 120. Otherwise a
     * 300x200 view gives 200.
     */
    private fun getDragSize(): Int {
        val borderRadius = getCornerRadius(context)
        val dragSize = if (dynamicSize && borderRadius > 0) {
            ((minRadius.toInt() + borderRadius) * 2)
        } else {
            // use the smaller side of the view
            if (width > height) height else width
        }
        DebugLog.logSize(dragSize,"Drag size : ", TAG)
        return dragSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A radius of 0 or less draws nothing, leaving the view fully opaque.
        if (maskingRadius > 0) {
            canvas.drawCircle((width shr 1).toFloat() // width / 2
                    , (height shr 1).toFloat() // height / 2
                    , maskingRadius, clipPaint)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The square size is applied only when the bounds changed, not on every layout pass.
        if (changed) {
            val dragSize = getDragSize()

            layoutParams.apply {
                width = dragSize
                height = dragSize
            }.also {
                layoutParams = it
            }
            invalidate()
        }
    }

    fun setMaskingRadius(maskingRadius: Float) {
        // Values below the minimum are ignored, and an unchanged radius skips the redraw.
        if (minRadius > maskingRadius) {
            return
        }

        if (this.maskingRadius == maskingRadius) {
            return
        }

        this.maskingRadius = maskingRadius
        invalidate()
    }

    companion object {
        private const val TAG = "CircleClipView"
    }
}

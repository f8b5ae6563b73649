/*
 * Draws an anti-aliased filled ring for the dismiss control's wave. Each frame clears an offscreen
 * bitmap, fills a circle whose radius is circleSize times half the width, then clears an inner
 * circle of a quarter width plus borderSize. CircleDismissView animates circleSize through
 * CIRCLE_SCALE and picks the fill color through setBackgroundResource. Nothing is drawn until
 * onSizeChanged has built the bitmap.
 */
package com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss

import app.ui.animation.CircleSizeProperty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import com.samsung.android.app.reminder.R

class CircleWaveView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0, 0) {
    val clearPaint: Paint = Paint(1)
    val fillPaint: Paint = Paint()
    var offscreenCanvas: Canvas? = null
    private var borderSize = 0f
    private var circleSize = 0f
    var offscreenBitmap: Bitmap? = null

    init {
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null as Paint?)
        this.clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        this.fillPaint.style = Paint.Style.FILL
        this.fillPaint.isAntiAlias = true
        this.fillPaint.color = context.getColor(R.color.reminder_item_in_blue_100_maximum)
        this.setBorderSize(
            this.getResources().getDimension(R.dimen.full_screen_alarm_circle_dismiss_view_size) / 2
        )
    }

    fun getCircleSize(): Float {
        return this.circleSize
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val offC = this.offscreenCanvas
        if (offC != null) {
            val width = this.width
            val cX = (width shr 1).toFloat()
            val cY = (this.getHeight() shr 1).toFloat()
            // Draw the filled circle, then punch out the inner part to leave a ring
            offC.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR)
            // For example, a width of 400 and a circleSize of 0.75 give a fill radius of 150 and
            // an inner cut of 100 + borderSize, so with a zero border the ring is 50 wide.
            offC.drawCircle(cX, cY, cX * this.circleSize, this.fillPaint)
            offC.drawCircle(cX, cY, (width shr 2).toFloat() + this.borderSize, this.clearPaint)
            val offBitmap = this.offscreenBitmap
            canvas.drawBitmap(offBitmap!!, 0.0f, 0.0f, null as Paint?)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (this.getWidth() > 0 && this.getHeight() > 0) {
            // The bitmap is square and sized from the width only; it is rebuilt on every size
            // change with a non-zero width and height.
            val bitmap = Bitmap.createBitmap(
                this.getWidth(), this.getWidth(), Bitmap.Config.ARGB_8888
            )
            this.offscreenBitmap = bitmap
            val canvas = Canvas(bitmap)
            this.offscreenCanvas = canvas
        }
    }

    /**
     * No drawable is ever applied: the filled resource switches the fill color, and any other
     * resource restores the default color.
     */
    override fun setBackgroundResource(resId: Int) {
        if (resId == R.drawable.bg_circle_dismiss_layout_blue_filled) {
            this.fillPaint.setColor(this.getContext().getColor(R.color.reminder_primary_blue_variant))
        } else {
            this.fillPaint.setColor(
                this.getContext().getColor(R.color.reminder_item_in_blue_100_maximum)
            )
        }
    }

    fun setBorderSize(borderSize: Float) {
        this.borderSize = borderSize
    }

    /**
     * postInvalidate may be called from any thread and schedules onDraw with the new radius.
     */
    fun setCircleSize(value: Float) {
        this.circleSize = value
        this.postInvalidate()
    }

    companion object {
        @JvmField
        val CIRCLE_SCALE: CircleSizeProperty = CircleSizeProperty(
            Float::class.java,
            "CircleScaleProgress"
        )
    }
}

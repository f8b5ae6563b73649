/*
 * Draws a horizontal dotted line through the view's vertical centre by stamping a small circle
 * along it with a path dash effect. The paint and its effect are built once in init and reused on
 * every draw.
 */
package com.samsung.android.app.reminder.ui.detail.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.util.AttributeSet
import android.view.View

class DottedLineView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0, 0) {
    var color: Int
    private val dotDiameter = 4
    lateinit var paint: Paint

    init {
        color = context.getColor(2131101433)
        paint = Paint()
        paint.color = color
        val path = Path()
        path.addCircle(0.0f, 0.0f, dotDiameter / 2.toFloat(), Path.Direction.CW)
        // Each stamp is a circle 4 px across, repeated every 19 px from phase 0, so dot centres
        // fall at x = 3, 22, 41 and so on.
        paint.pathEffect = PathDashPathEffect(
            path, 19.0f, 0.0f, PathDashPathEffect.Style.ROTATE)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(3.0f, height / 2.toFloat(), width.toFloat(), height / 2.toFloat(), paint)
    }
}

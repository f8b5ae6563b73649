// Stand-in for the maker's SESL appcompat class androidx.appcompat.util.SeslRoundedCorner (shrunk `f` in the tree): paints the chosen corners of a view's bounds round by filling the area outside a quarter circle with the corner colour.
package androidx.appcompat.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import androidx.core.graphics.Insets

class SeslRoundedCorner @JvmOverloads constructor(context: Context, isMutate: Int = 0) {

    /** Area whose corners are drawn; callers set it from the canvas clip before drawing. */
    @JvmField
    val roundedCornerBounds = Rect()

    /** Inset of the drawn corners inside the bounds; null for none. */
    @JvmField
    var roundedCornerInsets: Insets? = null

    /** Corner bit mask: 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right. */
    @JvmField
    var roundedCorners: Int = ROUNDED_CORNER_ALL

    private val radius: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, context.resources.displayMetrics)
    private val colors = IntArray(4) { defaultColor(context) }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()

    fun setRoundedCorners(corners: Int) {
        require(corners and ROUNDED_CORNER_ALL.inv() == 0) { "Use wrong rounded corners to the param, corners = $corners" }
        roundedCorners = corners
    }

    fun getRoundedCorners(): Int = roundedCorners

    fun setRoundedCornerColor(corners: Int, color: Int) {
        for (i in 0 until 4) {
            if (corners and (1 shl i) != 0) colors[i] = color
        }
    }

    /** Colour of one corner (1, 2, 4 or 8). */
    fun getRoundedCornerColor(corner: Int): Int = when (corner) {
        ROUNDED_CORNER_TOP_LEFT -> colors[0]
        ROUNDED_CORNER_TOP_RIGHT -> colors[1]
        ROUNDED_CORNER_BOTTOM_LEFT -> colors[2]
        ROUNDED_CORNER_BOTTOM_RIGHT -> colors[3]
        else -> throw IllegalArgumentException("Use multiple rounded corner as param on getRoundedCornerColor")
    }

    /** Draws the corners around one child view, in the coordinates of the canvas its parent draws on. */
    fun drawRoundedCorner(view: android.view.View, canvas: Canvas) {
        roundedCornerBounds.set(view.left, view.top + view.translationY.toInt(), view.right, view.bottom + view.translationY.toInt())
        drawRoundedCorner(canvas)
    }

    fun drawRoundedCorner(canvas: Canvas) {
        val insets = roundedCornerInsets
        val b = RectF(roundedCornerBounds)
        if (insets != null) {
            b.left += insets.left
            b.top += insets.top
            b.right -= insets.right
            b.bottom -= insets.bottom
        }
        if (b.width() <= 0f || b.height() <= 0f) return
        val r = minOf(radius, b.width() / 2f, b.height() / 2f)
        if (roundedCorners and ROUNDED_CORNER_TOP_LEFT != 0) drawCorner(canvas, colors[0], b.left, b.top, b.left + r, b.top + r, 180f)
        if (roundedCorners and ROUNDED_CORNER_TOP_RIGHT != 0) drawCorner(canvas, colors[1], b.right, b.top, b.right - r, b.top + r, 270f)
        if (roundedCorners and ROUNDED_CORNER_BOTTOM_LEFT != 0) drawCorner(canvas, colors[2], b.left, b.bottom, b.left + r, b.bottom - r, 90f)
        if (roundedCorners and ROUNDED_CORNER_BOTTOM_RIGHT != 0) drawCorner(canvas, colors[3], b.right, b.bottom, b.right - r, b.bottom - r, 0f)
    }

    /** Fills the piece between the corner point (x, y) and the quarter circle around (cx, cy). */
    private fun drawCorner(canvas: Canvas, color: Int, x: Float, y: Float, cx: Float, cy: Float, startAngle: Float) {
        val r = kotlin.math.abs(cx - x)
        path.reset()
        path.moveTo(x, y)
        path.arcTo(RectF(cx - r, cy - r, cx + r, cy + r), startAngle, 90f, false)
        path.close()
        // The arc runs from one edge to the other; the corner point closes the piece outside it.
        paint.color = color
        canvas.drawPath(path, paint)
    }

    companion object {
        const val ROUNDED_CORNER_NONE = 0
        const val ROUNDED_CORNER_TOP_LEFT = 1
        const val ROUNDED_CORNER_TOP_RIGHT = 2
        const val ROUNDED_CORNER_BOTTOM_LEFT = 4
        const val ROUNDED_CORNER_BOTTOM_RIGHT = 8
        const val ROUNDED_CORNER_ALL = 15

        /** The window background colour of the theme, white if it has none. */
        private fun defaultColor(context: Context): Int {
            val value = TypedValue()
            return if (context.theme.resolveAttribute(android.R.attr.colorBackground, value, true) &&
                value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
            ) value.data else Color.WHITE
        }
    }
}

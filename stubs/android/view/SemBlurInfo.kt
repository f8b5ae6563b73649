// Stand-in for the maker's framework class android.view.SemBlurInfo (blur of a view's background); it only carries the values, nothing draws it here.
package android.view

import android.graphics.Bitmap

class SemBlurInfo private constructor(builder: Builder) {
    val blurMode: Int = builder.blurMode
    val radius: Int = builder.radius
    val colorCurvePreset: Int = builder.colorCurvePreset
    val backgroundCornerRadius: Float = builder.backgroundCornerRadius
    val backgroundColor: Int = builder.backgroundColor
    val bitmap: Bitmap? = builder.bitmap
    val canvasScale: Int = builder.canvasScale

    class Builder(internal val blurMode: Int) {
        internal var radius = 0
        internal var colorCurvePreset = 0
        internal var colorCurve: FloatArray? = null
        internal var backgroundCornerRadius = 0f
        internal var backgroundCornerRadii: FloatArray? = null
        internal var backgroundColor = 0
        internal var bitmap: Bitmap? = null
        internal var canvasScale = 1

        fun setRadius(radius: Int) = apply { this.radius = radius }

        fun setColorCurvePreset(preset: Int) = apply { colorCurvePreset = preset }

        fun setColorCurve(saturation: Float, curve: Float, minX: Float, maxX: Float, minY: Float, maxY: Float) =
            apply { colorCurve = floatArrayOf(saturation, curve, minX, maxX, minY, maxY) }

        fun setBackgroundCornerRadius(radius: Float) = apply { backgroundCornerRadius = radius }

        /** One radius per corner: top-left, top-right, bottom-left, bottom-right. */
        fun setBackgroundCornerRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) = apply {
            backgroundCornerRadii = floatArrayOf(topLeft, topRight, bottomLeft, bottomRight)
            backgroundCornerRadius = topLeft
        }

        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun setBitmap(bitmap: Bitmap?) = apply { this.bitmap = bitmap }

        fun setCanvasScale(scale: Int) = apply { canvasScale = scale }

        fun build(): SemBlurInfo = SemBlurInfo(this)
    }
}

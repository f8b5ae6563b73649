/*
 * Applies a window blur to a view. It resolves the curve and an optional background color and
 * hands them, with cornerRadius and a last argument of 0, to z_2.a, whose result it returns.
 * clearBlur restores nonBlurBackground but leaves backgroundTintList untouched.
 */
package app.blur

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.z_2
import blurcompat.BlurHelper
import blurstate.Analytics
import theme.ThemeColor

data class SemBlurInfoStateWindow(
    val blurMode: Int,
    val cornerRadius: Float?,
    val colorCurvePreset: ColorCurvePreset,
    val blurBackgroundColor: ThemeColor?,
    val nonBlurBackground: Drawable?
) : Analytics() {

    override fun applyBlur(view: View): Boolean {
        val context = view.context
        val colorCurve = colorCurvePreset.resolve(context)
        // Without a blurBackgroundColor the color goes in as null, as in the canvas variant.
        val bgColor = blurBackgroundColor?.resolveColor(context)

        val result = z_2.a(
            view,
            blurMode,
            colorCurve,
            bgColor,
            cornerRadius,
            0
        )

        // Runs even when z_2.a reports failure, unlike the canvas state.
        view.clipToOutline = true
        return result
    }

    override fun clearBlur(view: View) {
        BlurHelper.setBlurInfo(view, null)
        nonBlurBackground?.let { view.background = it }
    }
}

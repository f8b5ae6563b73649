/*
 * Applies a canvas blur to a view. It resolves the color curve and background color from the
 * view's context and asks z_2.a to apply the blur. Only on success does it clip the view to its
 * outline and tint the background. clearBlur removes the blur info, drops the tint and restores
 * nonBlurBackground when one is given.
 */
package app.blur

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.z_2
import blurcompat.BlurHelper
import blurstate.Analytics
import theme.ThemeColor

data class SemBlurInfoStateCanvas(
    val blurMode: Int,
    val colorCurvePreset: ColorCurvePreset,
    val blurBackgroundColor: ThemeColor,
    val nonBlurBackground: Drawable?,
    val useTypeCanvasBlur: Int? = 1
) : Analytics() {

    override fun applyBlur(view: View): Boolean {
        val context = view.context
        val colorCurve = colorCurvePreset.resolve(context)
        // Background color and corner radius go in as null, and useTypeCanvasBlur is passed as
        // given (1 by default).
        val success = z_2.a(view, blurMode, colorCurve, null, null, useTypeCanvasBlur)

        if (success) {
            view.clipToOutline = true
            view.backgroundTintList = ColorStateList.valueOf(
                blurBackgroundColor.resolveColor(context)
            )
            return true
        }

        return false
    }

    override fun clearBlur(view: View) {
        BlurHelper.setBlurInfo(view, null)
        view.backgroundTintList = null
        nonBlurBackground?.let { view.background = it }
    }
}

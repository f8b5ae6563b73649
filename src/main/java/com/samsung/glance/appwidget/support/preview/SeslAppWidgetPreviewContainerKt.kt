/*
 * Hosts a view-based widget preview inside Compose. A FrameLayout built from the theme context
 * wraps the caller's view, and Compose graphics layers scale it and clip it to a rounded rectangle
 * whose corner radii come from shapeArrayDp. On each update pass, applyBlur first sets the
 * background alpha and, for translucent previews on devices that report the feature flag, attaches
 * a platform blur with matching corners. The caller's update runs after that. shapeArrayDp needs
 * at least four entries.
 */
package com.samsung.glance.appwidget.support.preview

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.util.TypedValue
import android.view.SemBlurInfo
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import com.samsung.glance.appwidget.support.utils.GwtLogPrefix
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.NoOpUpdate
import com.samsung.android.feature.SemFloatingFeature
import semcompat.semSetBlurInfo

@Composable
fun SeslAppWidgetPreviewContainer(
    themeContext: Context,
    scale: Float = 1f,
    alpha: Float = 1f,
    useBlur: Boolean = true,
    shapeArrayDp: Array<Dp>,
    factory: (Context, FrameLayout) -> View,
    update: (FrameLayout) -> Unit = NoOpUpdate,
) {
    // The factory ignores the context Compose passes and uses themeContext, so the preview view is
    // built with the caller's theme.
    AndroidView(
        factory = { _ ->
            FrameLayout(themeContext).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // The factory receives the container as its parent argument, and the view it
                // returns is added to that container as a child.
                addView(
                    factory(themeContext, this),
                )
            }
        },
        modifier = Modifier.run {
            // At scale 1 the modifier is left as it is, so no scaling layer is added.
            if (scale != 1f || scale != 1f) {
                graphicsLayer(scaleX = scale, scaleY = scale)
            } else {
                this
            }
        }
            .graphicsLayer {
                // Offscreen compositing draws the content into its own buffer before it is clipped
                // to the shape below.
                compositingStrategy = CompositingStrategy.Offscreen

                // Each dp radius becomes pixels through the theme context's display metrics. For
                // example, 16dp at density 2.625 gives 42px.
                val shapeArrayPixel = shapeArrayDp.map {
                    val radiusPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        it.value,
                        themeContext.resources.displayMetrics
                    )
                    radiusPx
                }

                shape = getShape(shapeArrayPixel)
                clip = true
            },
        update = {
            applyBlur(it, useBlur, alpha, shapeArrayDp, scale)
            update(it)
        },
    )
}

/**
 * Each radius is used on both axes, so every corner is circular. Radii are read in the order
 * top-left, top-right, bottom-left, bottom-right. Fewer than four entries throws
 * IndexOutOfBoundsException when the shape is built.
 */
private fun getShape(radiiPixel: List<Float>): GenericShape = GenericShape { size, _ ->
    val (width, height) = size
    addRoundRect(
        RoundRect(
            0f, 0f, width, height,
            topLeftCornerRadius = CornerRadius(radiiPixel[0], radiiPixel[0]),
            topRightCornerRadius = CornerRadius(radiiPixel[1], radiiPixel[1]),
            bottomLeftCornerRadius = CornerRadius(radiiPixel[2], radiiPixel[2]),
            bottomRightCornerRadius = CornerRadius(radiiPixel[3], radiiPixel[3]),
        )
    )
}

private const val TAG = "GWT:PreviewContainer"

private fun applyBlur(
    layout: FrameLayout,
    useBlur: Boolean,
    alpha: Float,
    shapeArrayDp: Array<Dp>,
    scale: Float,
) {
    // If no descendant has the platform background id, or it has no drawable, the alpha step does
    // nothing.
    val backgroundView = layout.findViewById<View>(android.R.id.background)

    // toInt truncates, so an alpha of 0.5 gives 127, not 128.
    backgroundView?.background?.alpha = (255 * alpha).toInt()

    // nextUp(0f) is the smallest positive float, so blur applies only when alpha is strictly
    // between 0 and 1. Any other case clears a previously set blur.
    if (!(useBlur && alpha >= Math.nextUp(0f) && alpha < 1f)) {
        layout.semSetBlurInfo(null)
        return
    }

    // The preview is drawn scaled by the graphics layer, so the blur's corner radii are scaled to
    // follow it. For example, 20dp at scale 0.5 becomes 10dp.
    val newShapeArrayDp = shapeArrayDp.map { Dp(it.value * scale) }.toTypedArray()

    // Failures from the platform blur calls are logged and swallowed, so the preview still shows
    // without blur. Catching Throwable also covers errors such as NoSuchMethodError.
    try {
        // The night flag picks the dark curve below.
        val isNight = (layout.context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        // Without this flag no blur is set, and only an info log is written.
        if (SemFloatingFeature
                .getInstance()
                .getBoolean("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG")
        ) {
            val shapeArrayPixel = newShapeArrayDp.map {
                val radiusPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    it.value,
                    layout.context.resources.displayMetrics
                )
                radiusPx
            }
            val blurInfo = SemBlurInfo.Builder(0)
                .apply {
                    // Corner radii are passed in the same order that getShape reads them.
                    setBackgroundCornerRadius(
                        shapeArrayPixel[0],
                        shapeArrayPixel[1],
                        shapeArrayPixel[2],
                        shapeArrayPixel[3]
                    )
                }
                .run {
                    // Light and dark curves: blur radius followed by the six color curve values
                    val blurCurve = arrayOf(
                        floatArrayOf(300f, 0.3f, 12f, 5f, 235f, 17.8f, 247.3f),
                        floatArrayOf(300f, 0.35f, -5f, 0f, 255f, 13.3f, 235.1f)
                    )
                        .let { if (isNight) it[1] else it[0] }

                    // The first curve value is truncated to an integer blur radius. The remaining
                    // six values become the color curve.
                    setRadius(blurCurve[0].toInt())
                        .setColorCurve(
                            blurCurve[1],
                            blurCurve[2],
                            blurCurve[3],
                            blurCurve[4],
                            blurCurve[5],
                            blurCurve[6]
                        )
                        .build()
                }

            layout.semSetBlurInfo(blurInfo)
        } else {
            Log.i(
                TAG, "${GwtLogPrefix.tag} Models that don't support Real-Time Blur " +
                        "won't show Blur in the preview of Widget Settings."
            )
        }
    } catch (e: Exception) {
        Log.e(TAG, "${GwtLogPrefix.tag} Fail to apply blur effect", e)
    } catch (e: Throwable) {
        Log.e(TAG, "${GwtLogPrefix.tag} Fail to apply blur effect", e)
    }
}

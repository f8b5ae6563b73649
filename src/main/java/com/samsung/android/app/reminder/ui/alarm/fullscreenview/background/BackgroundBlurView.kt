/*
 * Shows the alert background image chosen through BackgroundColorType and blurs it with a
 * RenderEffect built by reflection: the blur radius is set, the size is set to the display size,
 * the effect is built and applied, and the builder is then cleared. Each reflective call is
 * guarded, so a failed or missing method leaves the view unblurred rather than crashing.
 * applyBackground can run again later to swap the image.
 */
package com.samsung.android.app.reminder.ui.alarm.fullscreenview.background

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.RenderEffect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import app.render.RenderEffectReflector
import app.ui.AlertBackgroundUtils
import text.highlight.CommonUiUtils
import semcompat.semDisplayDeviceType

/**
 * Custom ImageView that shows the alert background image with a blur effect.
 * The blur RenderEffect is built through reflection.
 */
@SuppressLint("AppCompatCustomView")
class BackgroundBlurView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs, 0) {
    /**
     * Last drawable applied; applyBackground compares against it to skip redundant
     * setImageDrawable calls.
     */
    var backgroundImage: Drawable? = null

    init {
        applyBackground(context, isFlipped = false)
        val reflector = RenderEffectReflector()
        val renderEffectInstance = reflector.renderEffectInstance
        // Scales with screen density, e.g. 420 dpi gives a radius of 588.
        val blurRadius = resources.configuration.densityDpi * 1.4f
        val displaySize = if (context is Activity) {
            @Suppress("DEPRECATION")
            Point().also { context.windowManager.defaultDisplay.getRealSize(it) }
        } else {
            @Suppress("DEPRECATION")
            val displaySize = Point()
            context.display.getSize(displaySize)
            displaySize
        }

        clipToOutline = true
        try {
            // A null method reference skips the call silently.
            reflector.setBlurRadiusMethod?.invoke(renderEffectInstance, blurRadius)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        setLayerType(LAYER_TYPE_HARDWARE, null)
        var renderEffect: RenderEffect? = null
        try {
            reflector.setSizeMethod?.invoke(renderEffectInstance, displaySize.x, displaySize.y)
            // If build returns anything other than a RenderEffect, the cast yields null and
            // setRenderEffect(null) leaves the view without an effect.
            renderEffect = reflector.buildMethod?.invoke(renderEffectInstance) as? RenderEffect
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        setRenderEffect(renderEffect)
        invalidate()
        try {
            reflector.clearMethod?.invoke(renderEffectInstance)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Fold devices use CENTER_CROP unless the display device type is 5, tablets use
        // CENTER_CROP, and all others use FIT_XY.
        setScaleType(
            if (CommonUiUtils.isFoldDevice()) {
                if (context.resources.configuration.semDisplayDeviceType != 5) {
                    ScaleType.CENTER_CROP
                } else {
                    ScaleType.FIT_XY
                }
            } else if (CommonUiUtils.isTablet()) {
                ScaleType.CENTER_CROP
            } else {
                ScaleType.FIT_XY
            },
        )
    }

    /**
     * Applies the background image of the current alert background setting.
     * Sets the image only if it differs from the current one.
     *
     * @param context The context of the view to access resources.
     * @param isFlipped Whether the flip cover layout is used.
     */
    fun applyBackground(context: Context?, isFlipped: Boolean) {
        if (context != null) {
            val spec = AlertBackgroundUtils.getAlertBackground(context)
            val mappedSpec = AlertBackgroundUtils.mapAlertBackground(spec)
            // A mapped value of 0 becomes 2, which BackgroundColorType.get resolves to ORANGE;
            // indices outside the enum fall back to GALLERY.
            val mappedSpecValue = if (mappedSpec == 0) {
                2
            } else {
                mappedSpec
            }

            // getBackgroundImage casts the context to Activity, so the context passed here must be
            // one.
            val newBackgroundImage = BackgroundColorType.get(mappedSpecValue).getBackgroundImage(context, isFlipped)
            if (newBackgroundImage != backgroundImage) {
                backgroundImage = newBackgroundImage
                setImageDrawable(backgroundImage)
            }
        }
    }
}

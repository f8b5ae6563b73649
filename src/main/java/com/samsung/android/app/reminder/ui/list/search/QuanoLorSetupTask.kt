/*
 * Configures and shows a guiding light effect for the search activity, built around its footer
 * layout. The controller is created once and kept in the activity's lastSearchResult, so later
 * runs reuse it. Each setting is queued to the renderer as a uniform event only when a renderer
 * exists, and some settings are also stored in the controller's params. Tablets and phones get
 * different animation params, outline thickness and saturation, and highlight raises the light
 * intensity. The show is posted last, after every setting has been queued.
 */
package com.samsung.android.app.reminder.ui.list.search

import android.util.Log
import androidx.glance.appwidget.protobuf.T0_2
import app.quanolor.AnimationParams
import app.quanolor.CornerRadiusUniform
import app.quanolor.QuanoLorController
import app.quanolor.LightEffectRenderer
import app.quanolor.LightIntensityUniform
import app.quanolor.OuterSaturationUniform
import app.quanolor.OutlineThicknessUniform
import app.quanolor.ShowEffectTask
import app.log2.ActivityUtils2 as ActivityUtils
import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.GuidingLightConfig
import com.samsung.android.sesl.visualeffect.lighteffects.guidinglight.GuidingLightEffect

class QuanoLorSetupTask(
    private val activity: SearchListActivity,
    private val highlight: Boolean,
) : Runnable {
    override fun run() {
        // The controller is created only on the first run, with tablet or phone animation params.
        if (activity.lastSearchResult == null) {
            activity.lastSearchResult =
                QuanoLorController(
                    activity,
                    activity.footerLayout,
                    if (ActivityUtils.isTablet(activity)) AnimationParams.TABLET else AnimationParams.PHONE,
                )
        }
        val controller = activity.lastSearchResult!!
        val defaultRadius = activity.resources.getDimension(2131167283)
        // The side is fixed to ALL here, so of the branches below only the ALL direction is
        // applied.
        val side = GuidingLightEffect.CornerRadiusSide.ALL
        val rendererHolder = controller.rendererHolder
        // Applies the rounded-rect direction that matches the requested corner side.
        when (side) {
            GuidingLightEffect.CornerRadiusSide.TOP -> {
                val renderer = rendererHolder.get() as LightEffectRenderer?
                if (renderer != null) {
                    renderer.setRoundRectDirection(GuidingLightConfig.RoundRectDirection.UP.vector)
                }
            }

            GuidingLightEffect.CornerRadiusSide.BOTTOM -> {
                val renderer = rendererHolder.get() as LightEffectRenderer?
                if (renderer != null) {
                    renderer.setRoundRectDirection(GuidingLightConfig.RoundRectDirection.DOWN.vector)
                }
            }

            GuidingLightEffect.CornerRadiusSide.LEFT -> {
                val renderer = rendererHolder.get() as LightEffectRenderer?
                if (renderer != null) {
                    renderer.setRoundRectDirection(GuidingLightConfig.RoundRectDirection.LEFT.vector)
                }
            }

            GuidingLightEffect.CornerRadiusSide.RIGHT -> {
                val renderer = rendererHolder.get() as LightEffectRenderer?
                if (renderer != null) {
                    renderer.setRoundRectDirection(GuidingLightConfig.RoundRectDirection.RIGHT.vector)
                }
            }

            GuidingLightEffect.CornerRadiusSide.ALL -> {
                val renderer = rendererHolder.get() as LightEffectRenderer?
                if (renderer != null) {
                    renderer.setRoundRectDirection(GuidingLightConfig.RoundRectDirection.ALL.vector)
                }
            }
        }
        val targetView = controller.targetViewRef.get()
        // Upper bound for the radius: half of the shorter side of the target view.
        val maxRadius: Float
        // Example: a 300 by 100 px view gives halves of 150 and 50, so maxRadius is 50. A view
        // with zero width or height falls back to defaultRadius, and a released view gives 0.
        if (targetView == null) {
            maxRadius = 0.0f
        } else if (targetView.width != 0 && targetView.height != 0) {
            val halfWidth = targetView.width / 2.0f
            val halfHeight = targetView.height / 2.0f
            maxRadius = if (halfWidth > halfHeight) halfHeight else halfWidth
        } else {
            maxRadius = defaultRadius
        }
        // The final radius comes from T0_2.d with defaultRadius, 2.0f and maxRadius, and it is
        // queued only if a renderer is attached.
        val radius = T0_2.d(defaultRadius, 2.0f, maxRadius)
        Log.i("GuidingLightEffect", "setCornerRadiusPixel: $radius")
        val radiusRenderer = rendererHolder.get() as LightEffectRenderer?
        if (radiusRenderer != null) {
            radiusRenderer.queueEvent(CornerRadiusUniform(radiusRenderer, radius))
        }

        val ripple = activity.lastSearchResult!!.ripple
        val rippleView = ripple.view
        // The ripple's touch listener is removed only when touch was enabled, and touch is then
        // marked as disabled in every case.
        if (ripple.touchEnabled == true) {
            rippleView.setOnTouchListener(null)
        }
        ripple.touchEnabled = false

        val controller2 = activity.lastSearchResult!!
        // Intensity is 0.4 when highlighted and 0.2 otherwise. It is saved in params even when no
        // renderer is attached to take the uniform.
        val intensity = if (highlight) 0.4f else 0.2f
        val intensityRenderer = controller2.rendererHolder.get() as LightEffectRenderer?
        if (intensityRenderer != null) {
            intensityRenderer.queueEvent(LightIntensityUniform(intensityRenderer, intensity))
        }
        controller2.params.lightIntensity = intensity

        val controller3 = activity.lastSearchResult!!
        // Thickness is 20 on tablets and 50 on phones. Unlike intensity, it is not written to
        // params, so without a renderer nothing records it.
        val thickness = if (ActivityUtils.isTablet(activity)) 20.0f else 50.0f
        Log.w("GuidingLightEffect", "setOutlineThickness: $thickness")
        val thicknessRenderer = controller3.rendererHolder.get() as LightEffectRenderer?
        if (thicknessRenderer != null) {
            val clampedThickness = T0_2.d(thickness, 2.0f, 80.0f)
            thicknessRenderer.queueEvent(OutlineThicknessUniform(thicknessRenderer, clampedThickness))
        }

        val controller4 = activity.lastSearchResult!!
        // Saturation is 0.5 on tablets and 0.9 on phones, and it is only queued to an attached
        // renderer.
        val saturation = if (ActivityUtils.isTablet(activity)) 0.5f else 0.9f
        val saturationRenderer = controller4.rendererHolder.get() as LightEffectRenderer?
        if (saturationRenderer != null) {
            saturationRenderer.queueEvent(OuterSaturationUniform(saturationRenderer, saturation))
        }

        val controller5 = activity.lastSearchResult!!
        val movement = GuidingLightEffect.Movement.NONE
        val colorControl = controller5.colorControl
        Log.i("GuidingLightEffect", "setLightMovement: $movement, isRunning: ${controller5.isRunning}")
        // Movement NONE is stored in params and color control is paused in the same step. The log
        // records whether the effect was already running.
        controller5.params.movement = movement
        colorControl.pause()
        Log.i("GuidingLightEffect", "Light movement disabled - colorControl paused")

        val controller6 = activity.lastSearchResult!!
        val animationType = GuidingLightEffect.ShowAnimationType.NONE
        val showView = controller6.targetViewRef.get()
        // Posting to the target view runs the show from the view's message queue after this task
        // returns. With no target view, nothing is shown.
        showView?.post(ShowEffectTask(animationType, controller6))
    }
}

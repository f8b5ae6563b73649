/*
 * Floating toolbar whose elevation is set directly, not animated, from one of two dimension
 * resources through FloatingLayoutBase.updateElevation.
 */
package com.samsung.android.app.reminder.ui.floating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.app.reminder.R
import app.scroll.FloatingLayoutBase

class CustomElevationFloatingToolbarLayout(context: Context, attrs: AttributeSet?) :
    FloatingToolbarLayout(context, attrs, 0) {

    /**
     * Runs at construction, so a new toolbar starts at the smaller dimension.
     */
    init {
        applyElevation(true)
    }

    override fun getVersion(): String = "[sesl9-material:1.0.30]"

    override fun getPrefix(): String = ""

    override fun getBlurTargetView(): View? = null

    /**
     * true selects the smaller dimension and false the larger. Each call rereads both from
     * resources.
     */
    fun applyElevation(isEnabled: Boolean) {
        val maxElevation = context.resources.getDimension(R.dimen.scrollable_activity_round_corner_dim)
        val minElevation = context.resources.getDimension(R.dimen.scrollable_activity_round_corner_dim_small)
        val targetElevation = if (isEnabled) {
            minElevation
        } else {
            maxElevation
        }
        FloatingLayoutBase.updateElevation(this, targetElevation)
    }
}

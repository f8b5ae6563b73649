/*
 * Slides the view downward by a fraction of its own height; for example, 0.5 of a 200 px view
 * moves it 100 px. initialize overwrites height, so any value set beforehand is replaced.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.graphics.Matrix
import android.view.animation.Animation
import android.view.animation.Transformation

class TranslateHeightAnimation : Animation() {

    var height: Int = 0

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        transformation?.matrix?.apply {
            val offsetY = interpolatedTime * height
            setTranslate(0f, offsetY)
        }
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        this.height = height
    }
}

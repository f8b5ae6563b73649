package com.samsung.android.app.reminder.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.EditText

/**
 * Hint animations of the title inputs: one step fades the hint in or out by its color's alpha.
 */
object EditTextAnimUtils {
    /**
     * A step of [duration] ms on [editText]'s hint in [color]. A non-null [hint] is set when the step
     * starts; [fadeOut] runs the alpha from the color's own down to 0, otherwise from 0 up to it.
     */
    @JvmStatic
    fun createFadeAnimator(editText: EditText, duration: Long, hint: String?, color: Int, fadeOut: Boolean): Animator {
        val animator = if (fadeOut) ValueAnimator.ofFloat(1.0f, 0.0f) else ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = duration
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (hint != null) {
                    editText.hint = hint
                }
            }
        })
        animator.addUpdateListener {
            val fraction = it.animatedValue as Float
            val alpha = Math.round(Color.alpha(color) * fraction)
            editText.setHintTextColor((color and 0x00FFFFFF) or (alpha shl 24))
        }
        return animator
    }
}

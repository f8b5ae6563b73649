/*
 * Resets a weakly held view when its animation is cancelled, with alpha and scale back to 1 and
 * translationY back to 0; when the animation ends it only clears the shared
 * SessionUtils.animatorSet.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import continuity.SessionUtils
import java.lang.ref.WeakReference

class ViewResetListener(val viewRef: WeakReference<View>) :
    AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        viewRef.get()!!.also { v ->
            v.alpha = 1f
            v.translationY = 0f
            v.scaleX = 1f
            v.scaleY = 1f
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        SessionUtils.animatorSet = null
    }
}

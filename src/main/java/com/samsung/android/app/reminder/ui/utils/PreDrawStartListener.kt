package com.samsung.android.app.reminder.ui.utils

import android.animation.Animator
import android.view.View
import android.view.ViewTreeObserver

/**
 * Starts [animator] on the view's next pre-draw, once it is laid out, and removes itself so the
 * animator starts only once.
 */
class PreDrawStartListener(private val view: View, private val animator: Animator) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        animator.start()
        return true
    }
}

package com.samsung.android.app.reminder.ui.quickadd

import android.animation.ValueAnimator

/** Applies the animated alpha to the handler's editor area, which fades while the sheet expands or collapses. */
class EditorAlphaUpdateListener(val handler: QuickAddHandlerView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        handler.editorAreaContainer?.alpha = animation.animatedValue as Float
    }
}

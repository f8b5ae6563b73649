package com.samsung.android.app.reminder.ui.quickadd

import androidx.dynamicanimation.animation.DynamicAnimation

/** When the stretch spring comes to rest the handler accepts drags again. */
class SpringEndListener(val handler: QuickAddHandlerView) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        handler.dragLocked = false
    }
}

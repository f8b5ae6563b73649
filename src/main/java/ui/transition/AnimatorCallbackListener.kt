package ui.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import functions.Callback2

/**
 * Connects an animator's start and end events to the two callbacks.
 */
class AnimatorCallbackListener(
            onStart: `Callback2`,
            onEnd: `Callback2`
        ) :
            AnimatorListenerAdapter() {
            @JvmField
            val onStart: `Callback2`
            @JvmField
            val onEnd: `Callback2`
            init {
                this.onStart = onStart
                this.onEnd = onEnd
            }

            override fun onAnimationEnd(
                animation: Animator
            ) {
                onEnd.invoke()
            }

            override fun onAnimationStart(
                animation: Animator
            ) {
                onStart.invoke()
            }
        }

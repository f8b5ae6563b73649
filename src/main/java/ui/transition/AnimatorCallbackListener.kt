/*
 * Adapts two no-argument functions to animator events, calling onStart when the animation starts
 * and onEnd when it ends. Because Android calls onAnimationEnd after onAnimationCancel, a
 * cancelled animation still reaches onEnd.
 */
package ui.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorCallbackListener(
            onStart: Function0<Any?>,
            onEnd: Function0<Any?>
        ) :
            AnimatorListenerAdapter() {
            @JvmField
            val onStart: Function0<Any?>
            @JvmField
            val onEnd: Function0<Any?>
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

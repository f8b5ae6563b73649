/*
 * Applies window insets as view padding and tracks one kind of insets animation, so the bottom
 * padding is held at zero while that animation is pending or running. onApplyWindowInsets stores
 * the latest view and insets, and onEnd or the fallback runnable later re-dispatch them. onPrepare
 * marks the animation as running and schedules that fallback, and onStart cancels it.
 */
package insets

import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import insets.InsetsCallback

class WindowInsetsListener
    (
    val insetsType: Int,
    val animationTypeMask: Int,
    val listener: InsetsCallback?
) : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE), View.OnApplyWindowInsetsListener {
    var view: View? = null
    var insets: WindowInsets? = null
    var animating = false
    var started = false

    // Posted from onPrepare and cancelled in onStart, so it only runs when the animation never starts.
    val endRunnable = Runnable {
        if (animating) {
            Log.i(logTag, "endRunnable")
            animating = false
            started = false
            showInsets(insets ?: return@Runnable, view ?: return@Runnable)
        }
    }
    val logTag = "CustomSeslCVInsetsCallback"
    // The no-argument Handler binds to the calling thread's Looper, so the listener must be
    // created on a Looper thread.
    val handler = Handler()

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        this.view = view
        this.insets = insets


        val windowInsets = insets.getInsets(insetsType)
        val windowInsets2 = insets.getInsets(animationTypeMask)

        // While an animation is pending or running, the bottom padding is forced to 0, and the
        // re-dispatch at the end applies the real bottom inset.
        val systemBarsBottom = if (animating) 0 else windowInsets2.bottom

        // Top padding is left as it was, and only the left, right and bottom sides come from the
        // insets.
        view.setPadding(
            windowInsets.left,
            view.paddingTop,
            windowInsets.right,
            systemBarsBottom
        )

        listener?.doUpdate(windowInsets, systemBarsBottom)


        return insets
    }

    override fun onPrepare(animation: WindowInsetsAnimation) {
        if (animation.typeMask and animationTypeMask != 0) {
            Log.i(logTag, "onPrepare")
            animating = true
            // If onStart does not arrive within 100 ms, endRunnable clears the flags and
            // re-applies the stored insets.
            handler.postDelayed(endRunnable, 100)
        }
    }

    override fun onStart(animation: WindowInsetsAnimation, bounds: WindowInsetsAnimation.Bounds): WindowInsetsAnimation.Bounds {
        if (animation.typeMask and animationTypeMask != 0) {
            Log.i(logTag, "onStart")
            handler.removeCallbacks(endRunnable)
            started = true
        }
        return bounds
    }

    override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation>): WindowInsets {
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimation) {
        if (animation.typeMask and animationTypeMask != 0) {
            Log.i(logTag, "onEnd")
            animating = false
            started = false
            // Returns without a re-dispatch when no insets have been applied yet.
            showInsets(insets?: return, view?: return)
        }
    }

    private fun showInsets(insets: WindowInsets, view: View) {
        view.dispatchApplyWindowInsets(insets)
    }
}

/*
 * Applies window insets to a content view as padding, keeping IME insets out while an IME
 * animation runs and applying them once it ends. onApplyWindowInsets stores the view and insets
 * and consumes them. onPrepare starts deferring and posts a 100 ms fallback, and onStart cancels
 * that fallback. onEnd or the fallback clears the flag and re-dispatches the stored insets so they
 * are applied in full.
 */
package app.insets

import com.samsung.android.app.reminder.R

import android.graphics.Insets
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import java.util.function.Consumer

/**
 * Mode 1 is DISPATCH_MODE_CONTINUE_ON_SUBTREE, so child views still get the animation callbacks.
 */
class CommonContentViewInsetsCallback(
    val systemBarsSpec: BoxedIntSupplier,
    val imeSpec: BoxedIntHolder,
    val paddingProvider: PaddingInsetsConsumer?,
    val extraInsetsConsumer: Consumer<Any>?) : WindowInsetsAnimation.Callback(1), View.OnApplyWindowInsetsListener {

    var view: View? = null

    var lastInsets: WindowInsets? = null

    var deferInsets = false

    var animating = false

    /**
     * Both masks are re-read on every onApplyWindowInsets; the animation callbacks test
     * animationTypeMask, so before the first inset pass it is 0 and they ignore every animation.
     */
    var typeMask = 0

    var animationTypeMask = 0

    /**
     * Bound to the constructing thread's looper, so the callback must be built on a thread that
     * has one.
     */
    val handler = Handler()

    /** Fallback when no animation starts after onPrepare: stop deferring and apply the stored insets. */
    val deferredInsetsTask = Runnable {
        deferInsets = false
        val view2 = view
        val insets2 = lastInsets
        if (view2 != null && insets2 != null) {
            view2.dispatchApplyWindowInsets(insets2)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        view = v
        lastInsets = insets
        typeMask = systemBarsSpec.value
        animationTypeMask = imeSpec.value
        val height = animationTypeMask
        val insets2: Insets =
            insets.getInsets(if (deferInsets) typeMask else typeMask or height)
        Log.i("CommonContentViewInsetsCallback", "onApplyWindowInsets, typeInsets = $insets2, mIsDeferInsets = $deferInsets")
        if (paddingProvider == null) {
            val view2 = view!!
            view2.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom)
        } else {
            val udpInsets: Insets = CommonInsetsUtils.getDisplayCutoutInsets(insets)
            Log.i("CommonContentViewInsetsCallback", "OnApplyWindowInsets udpInsets = $udpInsets")
            // Cutout insets are passed on only for sides the chosen types left at zero: type
            // insets (0, 96, 0, 48) with cutout (80, 96, 0, 0) give (80, 0, 0, 0).
            val insets3: Insets = Insets.of(
                if (insets2.left == 0) udpInsets.left else 0,
                if (insets2.top == 0) udpInsets.top else 0,
                if (insets2.right == 0) udpInsets.right else 0,
                if (insets2.bottom == 0) udpInsets.bottom else 0)
            extraInsetsConsumer?.accept(insets3)
            paddingProvider.accept(insets2)
        }
        // On each of top, left and right where the view now has padding, the compose content's
        // margin on that side is zeroed; the bottom margin is never touched.
        val view2 = view!!
        val layoutContent = view2.findViewById<View>(R.id.layout_compose_content_view)
        if (layoutContent != null) {
            val layoutParams = layoutContent.layoutParams as ViewGroup.MarginLayoutParams
            val view3 = view!!
            if (view3.getPaddingTop() != 0) {
                layoutParams.topMargin = 0
            }
            val view4 = view!!
            if (view4.getPaddingRight() != 0) {
                layoutParams.rightMargin = 0
            }
            val view5 = view!!
            if (view5.getPaddingLeft() != 0) {
                layoutParams.leftMargin = 0
            }
        }
        // Returning CONSUMED keeps these insets from reaching the view's children.
        val consumed: WindowInsets = WindowInsets.CONSUMED
        return consumed
    }

    override fun onEnd(animation: WindowInsetsAnimation) {
        // Only animations sharing a type with animationTypeMask count; re-dispatching runs
        // onApplyWindowInsets again without the deferral, so the IME insets now apply.
        val typeMask = animation.getTypeMask()
        if ((typeMask and animationTypeMask) != 0) {
            Log.i("CommonContentViewInsetsCallback", "onEnd")
            deferInsets = false
            animating = false
            val view2 = view
            val insets2 = lastInsets
            if (view2 != null && insets2 != null) {
                view2.dispatchApplyWindowInsets(insets2)
            }
        }
    }

    override fun onPrepare(animation: WindowInsetsAnimation) {
        if ((animation.typeMask and animationTypeMask) != 0) {
            Log.i("CommonContentViewInsetsCallback", "onPrepare")
            deferInsets = true
            handler.postDelayed(deferredInsetsTask, 100L)
        }
    }

    override fun onProgress(
        insets: WindowInsets,
        runningAnimations: MutableList<WindowInsetsAnimation>
    ): WindowInsets {
        return insets
    }

    override fun onStart(
        animation: WindowInsetsAnimation,
        bounds: WindowInsetsAnimation.Bounds
    ): WindowInsetsAnimation.Bounds {
        if ((animation.typeMask and animationTypeMask) != 0) {
            Log.i("CommonContentViewInsetsCallback", "onStart")
            handler.removeCallbacks(deferredInsetsTask)
            animating = true
        }
        return bounds
    }

}

package ui.view

import android.graphics.RenderEffect
import android.view.View
import java.util.ArrayList

/**
 * Source of a view's render effect. ViewActionHandler (kind 0) hands it the view's size and alpha,
 * runs the [connections] against the view, then sets the effect that [createRenderEffect] builds.
 */
abstract class RenderEffectBase {
    /** Callbacks run with the view each time the effect is applied. */
    val connections: ArrayList<Function1<Any?, Any?>> = ArrayList()
    var width: Int = 0
    var height: Int = 0
    var alpha: Float = 1.0f

    fun applySize(update: SizedRunnable) {
        update.run()
    }

    fun applyAlpha(view: View, alpha: Float) {
        this.alpha = alpha
    }

    /** Builds the effect from the current size and alpha. */
    abstract fun createRenderEffect(): RenderEffect
}

/** Stores a view's measured size on its effect. */
class SizedRunnable(private val effect: RenderEffectBase, private val width: Int, private val height: Int) : Runnable {
    override fun run() {
        effect.width = width
        effect.height = height
    }
}

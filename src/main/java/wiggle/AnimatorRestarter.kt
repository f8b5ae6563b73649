/*
 * Replaces a finished spot animator with a freshly built set: the ended one leaves host.animators,
 * and the new ones are started and then added so the host can track them.
 */
package wiggle

import android.animation.ValueAnimator
class AnimatorRestarter(
    val host: GoogleMapStrategy,
    val spotConfig: SpotConfig,
    val shader: ShaderRenderEffect,
    val spot: Int
) : Function1<Any, Any> {
    override fun invoke(animator: Any): Any {
        val animator = animator as ValueAnimator
        val animators = host.animators
        animators.remove(animator)
        val animators2 = GoogleMapStrategy.createAnimators(spotConfig, shader, spot, host, true)
        for (animator2 in animators2) {
            animator2.start()
        }
        animators.addAll(animators2)
        return Unit
    }
}

/*
 * Multiplies each animated value by the fixed scale and sets it as the intensity of the held
 * effect, if any; for example, 0.5 with scale 2 gives 1.0.
 */
package app.quanolor

import android.animation.ValueAnimator

class ShaderUpdateListener(
    val owner: AnimatedEffectHost,
    val scale: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val effect = this.owner.holder.get()
        effect?.setIntensity((animator.animatedValue as Float) * this.scale)
    }
}

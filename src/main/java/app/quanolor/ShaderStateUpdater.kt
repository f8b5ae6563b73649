/*
 * Acts as a Boolean callback: when the shader state is dirty, it wraps a rebuilt shader and the
 * current width and height in a TintShaderUniform and adds it to the effect.
 */
package app.quanolor

import android.graphics.PointF
import ui.view.RenderEffectBase
import wiggle.GoogleMapStrategy

class ShaderStateUpdater(
    val shaderState: RenderEffectBase,
    val rippleHolder: AddView,
    val sizeHolder: GoogleMapStrategy,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (this.shaderState.dirty) {
            val effect = this.rippleHolder.effect() as LightEffectRenderer?
            effect?.addUniform(TintShaderUniform(
                effect,
                this.shaderState.buildShader(),
                PointF(this.sizeHolder.size.width.toFloat(), this.sizeHolder.size.height.toFloat())
            ))
            // Clearing the flag makes later calls do nothing until the state is marked dirty
            // again, even when no effect was present.
            this.shaderState.dirty = false
        }
    }
}

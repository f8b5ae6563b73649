/*
 * Sets the renderer's uStretch float uniform to the stretch value stored at construction on each
 * accept.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class StretchUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float stretch;

    public StretchUniform(LightEffectRenderer target, float stretch) {
        this.target = target;
        this.stretch = stretch;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        // The write is skipped silently while the renderer's runtimeShader is null, so no stretch
        // reaches the shader then.
        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uStretch", this.stretch);
        }
    }
}

/*
 * Writes the stored sharpness value to the renderer's uGlowSharpness float uniform on each accept.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class GlowSharpnessUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float value;

    public GlowSharpnessUniform(LightEffectRenderer target, float value) {
        this.target = target;
        this.value = value;
    }

    public final void accept(Object shader) {
        LightEffectRenderer hook = this.target;
        RuntimeShader runtimeShader = ((RuntimeShader) shader);

        // Calls made before the renderer has a runtimeShader leave the uniform unset, since the
        // null check skips the write.
        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uGlowSharpness", this.value);
        }
    }
}

/*
 * A Consumer that writes a fixed reflected-light intensity into the uReflLightIntensity uniform of
 * the renderer's current RuntimeShader. The argument must be a RuntimeShader or the cast throws,
 * and nothing is set while the renderer's shader field is null.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class ReflLightIntensitySetter implements Consumer {
    public final LightEffectRenderer renderer;
    public final float intensity;

    public ReflLightIntensitySetter(LightEffectRenderer lightEffectRenderer, float intensity) {
        this.renderer = lightEffectRenderer;
        this.intensity = intensity;
    }

    public final void accept(Object obj) {
        RuntimeShader shader = (RuntimeShader) obj;
        RuntimeShader shader2 = this.renderer.runtimeShader;
        if (shader2 != null) {
            shader2.setFloatUniform("uReflLightIntensity", this.intensity);
        }
    }
}

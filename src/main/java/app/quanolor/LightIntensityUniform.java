/*
 * Copies the intensity given at construction into the renderer's uLightIntensity float uniform
 * when accepted.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class LightIntensityUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float intensity;

    public LightIntensityUniform(LightEffectRenderer target, float intensity) {
        this.target = target;
        this.intensity = intensity;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        // This cast requires a RuntimeShader or null; the write below is skipped if the renderer's
        // shader field is null.
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uLightIntensity", this.intensity);
        }
    }
}

/*
 * Writes the stored albedo to the renderer's uReflAlbedo float uniform whenever accepted.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class ReflAlbedoUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float albedo;

    public ReflAlbedoUniform(LightEffectRenderer target, float albedo) {
        this.target = target;
        this.albedo = albedo;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        // The renderer's runtimeShader must be non-null for the write; otherwise the albedo is
        // dropped without error.
        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uReflAlbedo", this.albedo);
        }
    }
}

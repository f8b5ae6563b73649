/*
 * Sets uLightRadius on the renderer's shader to the radius captured at construction whenever
 * accepted.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class LightRadiusUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float radius;

    public LightRadiusUniform(LightEffectRenderer target, float radius) {
        this.target = target;
        this.radius = radius;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        // The write is skipped without error while the renderer's runtimeShader is null, so early
        // calls do not apply the radius.
        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uLightRadius", this.radius);
        }
    }
}

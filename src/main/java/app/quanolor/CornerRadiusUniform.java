/*
 * Sets the renderer's uCornerRadius float uniform to the radius given at construction each time it
 * is accepted.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class CornerRadiusUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float cornerRadius;

    public CornerRadiusUniform(LightEffectRenderer target, float cornerRadius) {
        this.target = target;
        this.cornerRadius = cornerRadius;
    }

    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = this.target;
        // The argument must be a RuntimeShader or null, otherwise this cast throws.
        RuntimeShader runtimeShader1 = (RuntimeShader) runtimeShader;

        // With no runtimeShader on the renderer yet, the value is dropped.
        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uCornerRadius", this.cornerRadius);
        }
    }
}

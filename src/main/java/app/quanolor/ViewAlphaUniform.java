/*
 * Writes the stored alpha to the renderer's uViewAlpha float uniform and also records it in the
 * renderer's viewAlpha field.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class ViewAlphaUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float value;

    public ViewAlphaUniform(LightEffectRenderer target, float value) {
        this.target = target;
        this.value = value;
    }

    public final void accept(Object shader) {
        LightEffectRenderer hook = this.target;
        RuntimeShader runtimeShader = ((RuntimeShader) shader);

        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uViewAlpha", this.value);
        }

        // The alpha is stored even when no shader exists yet, so the field holds the latest alpha
        // regardless.
        hook.viewAlpha = this.value;
    }
}

/*
 * Writes the saturation fixed at construction to the renderer's uOuterSaturation float uniform on
 * accept.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class OuterSaturationUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float saturation;

    public OuterSaturationUniform(LightEffectRenderer target, float saturation) {
        this.target = target;
        this.saturation = saturation;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        // If the renderer has no runtimeShader yet, this call is a silent no-op and the value is
        // not kept anywhere else.
        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uOuterSaturation", this.saturation);
        }
    }
}

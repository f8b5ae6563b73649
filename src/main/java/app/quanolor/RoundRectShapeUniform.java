/*
 * Turns the renderer's roundRectShape flag into the int uniform uRoundRectShape, 1 when true and 0
 * when false.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class RoundRectShapeUniform implements Consumer {

    public final LightEffectRenderer target;
    public RoundRectShapeUniform(LightEffectRenderer target) {
        this.target = target;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        if (hook.runtimeShader != null) {
            // The flag is read from the renderer at accept time, not stored in this object.
            hook.runtimeShader.setIntUniform("uRoundRectShape", hook.roundRectShape ? 1 : 0);
        }
    }
}

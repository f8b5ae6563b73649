/*
 * Pushes the stored thickness into the renderer's uOutlineThickness float uniform each time it is
 * accepted.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class OutlineThicknessUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float thickness;

    public OutlineThicknessUniform(LightEffectRenderer target, float thickness) {
        this.target = target;
        this.thickness = thickness;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        // The cast needs a RuntimeShader or null; a null shader field on the renderer then skips
        // the write.
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uOutlineThickness", this.thickness);
        }
    }
}

/*
 * Writes the width captured at construction to the renderer's uBoundarySmoothWidth float uniform
 * when accepted.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class BoundarySmoothWidthUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float width;

    public BoundarySmoothWidthUniform(LightEffectRenderer target, float width) {
        this.target = target;
        this.width = width;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        // The write targets the renderer's runtimeShader field and is skipped while that field is
        // null; an argument that is not a RuntimeShader makes the cast above throw.
        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uBoundarySmoothWidth", this.width);
        }
    }
}

/*
 * Always writes the constant 0 to the renderer's uStretchDirLit float uniform; it carries no value
 * of its own.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class StretchDirLitUniform implements Consumer {

    public final LightEffectRenderer target;

    public StretchDirLitUniform(LightEffectRenderer target) {
        this.target = target;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        // The write is skipped while the renderer has no runtimeShader.
        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uStretchDirLit", 0.0f);
        }
    }
}

/*
 * Pushes a fixed luminance into the renderer's uGlobalLuminance float uniform on accept.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class GlobalLuminanceUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float luminance;

    public GlobalLuminanceUniform(LightEffectRenderer target, float luminance) {
        this.target = target;
        this.luminance = luminance;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        // The write goes to the renderer's runtimeShader field; when that field is null the
        // luminance is silently skipped and no error is raised.
        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uGlobalLuminance", this.luminance);
        }
    }
}

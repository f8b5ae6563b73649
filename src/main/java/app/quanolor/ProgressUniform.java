/*
 * Sets the renderer's uProgress float uniform to the progress value captured at construction when
 * accepted.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class ProgressUniform implements Consumer {

    public final LightEffectRenderer target;
    public final float progress;

    public ProgressUniform(LightEffectRenderer target, float progress) {
        this.target = target;
        this.progress = progress;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        // Nothing happens while the renderer's runtimeShader is null; the same instance writes the
        // same value on every call.
        if (hook.runtimeShader != null) {
            hook.runtimeShader.setFloatUniform("uProgress", this.progress);
        }
    }
}

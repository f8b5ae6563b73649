/*
 * Binds an optional tint shader to the renderer's shader as the tintShader input and writes its
 * size to uTintShaderSize, using 0 and 0 when no tint or size is given.
 */
package app.quanolor;

import android.graphics.PointF;
import android.graphics.RuntimeShader;
import android.graphics.Shader;

import java.util.function.Consumer;

public final class TintShaderUniform implements Consumer {

    public final LightEffectRenderer target;
    public final Shader tintShader;
    public final PointF tintSize;

    public TintShaderUniform(LightEffectRenderer target, Shader tintShader, PointF tintSize) {
        this.target = target;
        this.tintShader = tintShader;
        this.tintSize = tintSize;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        if (hook.runtimeShader != null) {
            // A null tint leaves the tintShader input as it was and only zeroes the size. Example:
            // a size of 120 by 40 gives 120 and 40.
            if (this.tintShader == null) {
                hook.runtimeShader.setFloatUniform("uTintShaderSize", 0.0f, 0.0f);
            } else {
                hook.runtimeShader.setInputShader("tintShader", this.tintShader);
                hook.runtimeShader.setFloatUniform(
                        "uTintShaderSize",
                        this.tintSize != null ? this.tintSize.x : 0.0f,
                        this.tintSize != null ? this.tintSize.y : 0.0f
                );
            }
        }
    }
}

/*
 * Writes the stored position's x and y to the renderer's two-component uLightPos float uniform on
 * accept.
 */
package app.quanolor;

import android.graphics.PointF;
import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class LightPositionUniform implements Consumer {

    public final LightEffectRenderer target;
    public final PointF position;

    public LightPositionUniform(LightEffectRenderer target, PointF position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        if (hook.runtimeShader != null) {
            // The PointF is kept by reference, so its coordinates are read at accept time; a null
            // position throws once the shader exists.
            hook.runtimeShader.setFloatUniform(
                    "uLightPos", this.position.x, this.position.y);
        }
    }
}

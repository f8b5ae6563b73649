/*
 * Sends the stored direction's x and y to the renderer's two-component uRoundRectDirection float
 * uniform.
 */
package app.quanolor;

import android.graphics.PointF;
import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class RoundRectDirectionUniform implements Consumer {

    public final LightEffectRenderer target;
    public final PointF direction;
    public RoundRectDirectionUniform(LightEffectRenderer target, PointF direction) {
        this.target = target;
        this.direction = direction;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        if (hook.runtimeShader != null) {
            // The direction is held by reference, so changes to that PointF after construction
            // show up here. It must be non-null once the shader exists.
            hook.runtimeShader.setFloatUniform(
                    "uRoundRectDirection", this.direction.x, this.direction.y);
        }
    }
}

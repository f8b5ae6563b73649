/*
 * Sends the stored center's x and y to the renderer's two-component uViewCenter float uniform on
 * accept.
 */
package app.quanolor;

import android.graphics.PointF;
import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class ViewCenterUniform implements Consumer {

    public final LightEffectRenderer target;
    public final PointF center;

    public ViewCenterUniform(LightEffectRenderer target, PointF center) {
        this.target = target;
        this.center = center;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        if (hook.runtimeShader != null) {
            // The center is kept by reference and read at call time; a null center throws here
            // once the renderer has a shader.
            hook.runtimeShader.setFloatUniform(
                    "uViewCenter", this.center.x, this.center.y);
        }
    }
}

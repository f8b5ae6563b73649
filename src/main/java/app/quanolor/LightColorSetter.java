/*
 * A Consumer that writes a stored Color into the uLightColor uniform of the renderer's
 * RuntimeShader. Nothing is set while the renderer has no shader.
 */
package app.quanolor;

import android.graphics.Color;
import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class LightColorSetter implements Consumer {
    public final LightEffectRenderer renderer;
    public final Color color;

    public LightColorSetter(LightEffectRenderer lightEffectRenderer, Color color) {
        this.renderer = lightEffectRenderer;
        this.color = color;
    }

    public final void accept(Object obj) {
        RuntimeShader shader = (RuntimeShader) obj;
        RuntimeShader shader2 = this.renderer.runtimeShader;
        if (shader2 != null) {
            Color color = this.color;
            // The four float components go in red, green, blue, alpha order, so the shader's
            // uniform must be declared with four components.
            shader2.setFloatUniform("uLightColor", color.red(), color.green(), color.blue(), color.alpha());
        }
    }
}

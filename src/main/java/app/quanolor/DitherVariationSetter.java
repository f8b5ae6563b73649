/*
 * A Consumer that writes a fixed dither variation value into the uDitherVariation uniform of the
 * renderer's current RuntimeShader. The argument must be a RuntimeShader or the cast throws, and
 * nothing is set while the renderer's shader field is null.
 */
package app.quanolor;

import android.graphics.RuntimeShader;

import java.util.function.Consumer;

public final class DitherVariationSetter implements Consumer {
    public final LightEffectRenderer renderer;
    public final float variation;

    public DitherVariationSetter(LightEffectRenderer lightEffectRenderer, float variation) {
        this.renderer = lightEffectRenderer;
        this.variation = variation;
    }

    public final void accept(Object obj) {
        RuntimeShader shader = (RuntimeShader) obj;
        RuntimeShader shader2 = this.renderer.runtimeShader;
        if (shader2 != null) {
            shader2.setFloatUniform("uDitherVariation", this.variation);
        }
    }
}

/*
 * Binds a light map glow bitmap to the renderer's shader as the lightMapGlowShader input and
 * reports its size through uLightMapGlowSize. The instance's bitmap wins when present; otherwise
 * the shared EffectDefaults.bitmap is used, and if both are null nothing is set.
 */
package app.quanolor;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.RuntimeShader;
import android.graphics.Shader;

import java.util.function.Consumer;

public final class LightMapGlowUniform implements Consumer {

    public final Bitmap bitmap;
    public final LightEffectRenderer target;
    public LightMapGlowUniform(Bitmap bitmap, LightEffectRenderer target) {
        this.bitmap = bitmap;
        this.target = target;
    }

    @Override
    public final void accept(Object runtimeShader) {
        LightEffectRenderer hook = target;
        RuntimeShader shader = (RuntimeShader) runtimeShader;

        if (this.bitmap != null) {
            if (hook.runtimeShader != null) {
                // DECAL tiling on both axes makes samples outside the bitmap bounds transparent
                // instead of repeated or clamped. A new BitmapShader is made on every call.
                hook.runtimeShader.setInputBuffer(
                        "lightMapGlowShader",
                        new BitmapShader(this.bitmap, Shader.TileMode.DECAL, Shader.TileMode.DECAL)
                );
            }

            if (hook.runtimeShader != null) {
                // Width and height go in as floats; for example, a 256 by 64 bitmap gives 256 and
                // 64.
                hook.runtimeShader.setFloatUniform(
                        "uLightMapGlowSize",
                        this.bitmap.getWidth(),
                        this.bitmap.getHeight()
                );
            }
        } else {
            // Fallback: the shared bitmap is read once into a local so both writes below use the
            // same bitmap.
            Bitmap cached = EffectDefaults.bitmap;
            if (cached != null) {
                if (hook.runtimeShader != null) {
                    hook.runtimeShader.setInputBuffer(
                            "lightMapGlowShader",
                            new BitmapShader(cached, Shader.TileMode.DECAL, Shader.TileMode.DECAL)
                    );
                }

                if (hook.runtimeShader != null) {
                    hook.runtimeShader.setFloatUniform(
                            "uLightMapGlowSize",
                            cached.getWidth(),
                            cached.getHeight()
                    );
                }
            }
        }
    }
}

/*
 * Supplies the renderer's shader with a light map bitmap as the lightMapShader input, plus its
 * size in uLightMapSize. A null bitmap at construction falls back to EffectDefaults.bitmap; if
 * that is also null, the call leaves the shader untouched.
 */
package app.quanolor;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.RuntimeShader;
import android.graphics.Shader;

import java.util.function.Consumer;

public final class LightMapUniform implements Consumer {

    public final Bitmap bitmap;
    public final LightEffectRenderer target;

    public LightMapUniform(Bitmap bitmap, LightEffectRenderer target) {
        this.bitmap = bitmap;
        this.target = target;
    }

    @Override
    public final void accept(Object shader) {
        RuntimeShader runtimeShader = (RuntimeShader) shader;
        if (bitmap != null) {
            LightEffectRenderer hook = target;
            if (hook.runtimeShader != null) {
                // Each call wraps the bitmap in a fresh BitmapShader with DECAL tiling, so lookups
                // past its edges yield transparent black rather than repeating.
                hook.runtimeShader.setInputBuffer(
                        "lightMapShader",
                        new BitmapShader(bitmap, Shader.TileMode.DECAL, Shader.TileMode.DECAL)
                );
            }

            if (hook.runtimeShader != null) {
                // Example: a 128 by 32 bitmap sets uLightMapSize to 128 and 32.
                hook.runtimeShader.setFloatUniform(
                        "uLightMapSize",
                        bitmap.getWidth(),
                        bitmap.getHeight()
                );
            }
        } else {
            // The shared default is read once here so the input buffer and the size come from the
            // same bitmap.
            Bitmap cache = EffectDefaults.bitmap;
            if (cache != null) {
                LightEffectRenderer hook = target;
                if (hook.runtimeShader != null) {
                    hook.runtimeShader.setInputBuffer(
                            "lightMapShader",
                            new BitmapShader(cache, Shader.TileMode.DECAL, Shader.TileMode.DECAL)
                    );
                }

                if (hook.runtimeShader != null) {
                    hook.runtimeShader.setFloatUniform(
                            "uLightMapSize",
                            cache.getWidth(),
                            cache.getHeight()
                    );
                }
            }
        }
    }
}

package app.quanolor;

import android.graphics.PointF;
import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;

import java.util.ArrayList;
import java.util.function.Consumer;

import ui.view.RenderEffectBase;

/**
 * Render effect of the guiding light: it holds the light's RuntimeShader and applies the uniform
 * writers (CornerRadiusUniform, LightIntensityUniform, ...) to it. Writers queued before the shader
 * exists are kept and applied in order once it is set.
 */
public class LightEffectRenderer extends RenderEffectBase {

    public RuntimeShader runtimeShader;
    /** Written to uRoundRectShape by RoundRectShapeUniform. */
    public boolean roundRectShape;
    /** Last alpha written by ViewAlphaUniform. */
    public float viewAlpha = 1.0f;
    private final ArrayList<Consumer> pending = new ArrayList<>();

    /** Applies the writer to the shader now, or once the shader is set. */
    public void queueEvent(Consumer event) {
        if (runtimeShader != null) {
            event.accept(runtimeShader);
        } else {
            pending.add(event);
        }
    }

    public void addUniform(Consumer event) {
        queueEvent(event);
    }

    public void setRuntimeShader(RuntimeShader shader) {
        runtimeShader = shader;
        if (shader == null) {
            return;
        }
        ArrayList<Consumer> queued = new ArrayList<>(pending);
        pending.clear();
        for (Consumer event : queued) {
            event.accept(shader);
        }
    }

    public void setLuminance(float luminance) {
        queueEvent(new GlobalLuminanceUniform(this, luminance));
    }

    public void setIntensity(float intensity) {
        queueEvent(new LightIntensityUniform(this, intensity));
    }

    public void setRoundRectDirection(PointF direction) {
        queueEvent(new RoundRectDirectionUniform(this, direction));
    }

    /** A hidden light is drawn with view alpha 0. */
    public void setEffectVisible(boolean visible) {
        queueEvent(new ViewAlphaUniform(this, visible ? 1.0f : 0.0f));
    }

    @Override
    public RenderEffect createRenderEffect() {
        return RenderEffect.createRuntimeShaderEffect(runtimeShader, "inputShader");
    }
}

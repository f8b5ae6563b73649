package app.quanolor;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import java.lang.ref.WeakReference;

/**
 * Runs the guiding light's animations: it keeps the renderer by weak reference (the view may drop
 * it) and the show animators in fixed slots (0 and 1: size phases, 2: luminance).
 */
public class AnimatedEffectHost {

    public final WeakReference<LightEffectRenderer> holder;
    /** The same reference as holder. */
    public final WeakReference<LightEffectRenderer> rendererRef;
    public final ValueAnimator[] animators = new ValueAnimator[3];

    public AnimatedEffectHost(LightEffectRenderer renderer) {
        holder = new WeakReference<>(renderer);
        rendererRef = holder;
    }

    /** Moves the light to the given position; skipped once the renderer is gone. */
    public void moveTo(float x, float y) {
        LightEffectRenderer renderer = holder.get();
        if (renderer != null) {
            renderer.queueEvent(new LightPositionUniform(renderer, new PointF(x, y)));
        }
    }
}

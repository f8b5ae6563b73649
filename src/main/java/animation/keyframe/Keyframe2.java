/*
 * Holds one animation keyframe: start and end values, a start frame and an optional end frame, up
 * to three interpolators, and the composition they belong to. getStartProgress and getEndProgress
 * turn the frames into fractions of the composition's range from composition.k to composition.l.
 * Each result is computed once and cached in a field, where Float.MIN_VALUE means not yet
 * computed. getEndProgress calls getStartProgress, so the first end query fills both caches.
 * Without a composition the keyframe covers the full 0 to 1 range and nothing is cached.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import animation.value.KeyframeValue;

import com.airbnb.lottie.LottieComposition;

public class Keyframe2 {
    public final Interpolator interpolator;
    public final Object startValue;
    /**
     * Unlike the other value and frame fields, endValue and endFrame are not final; a null
     * endFrame makes getEndProgress return 1.
     */
    public Object endValue;
    public final float startFrame;

    public Float endFrame;
    public final LottieComposition composition;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one. Both progress
     * getters treat it as the not-yet-computed marker, so a progress that really equals it would
     * be recomputed on every call.
     */
    public float startProgressCache = Float.MIN_VALUE;
    public float endProgressCache = Float.MIN_VALUE;
    public final Interpolator pathInterpolator;
    public final Interpolator secondaryInterpolator;
    public PointF pathStart;
    public PointF pathEnd;
    public float startValueCache = -3.9876458E6F;
    public float endValueCache = -3.9876458E6F;
    public int startFrameCache = 784923401;
    public int endFrameCache = 784923401;

    /**
     * Builds a static keyframe with the same start and end value, no composition and no
     * interpolators, spanning Float.MIN_VALUE to Float.MAX_VALUE; isStatic returns true for it.
     */
    public Keyframe2(Object value) {
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.pathInterpolator = null;
        this.secondaryInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Same as the single-value form but with distinct start and end values; it is still static and
     * has no composition, so its progress reads as 0 to 1.
     */
    public Keyframe2(KeyframeValue startValue, KeyframeValue endValue) {
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.pathInterpolator = null;
        this.secondaryInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Keeps path and secondary interpolators but no main interpolator, and leaves endFrame null,
     * so with a composition getEndProgress always returns 1.0.
     */
    public Keyframe2(LottieComposition composition, Object startValue, Object endValue, BaseInterpolator pathInterpolator, BaseInterpolator secondaryInterpolator, float startFrame) {
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.pathInterpolator = pathInterpolator;
        this.secondaryInterpolator = secondaryInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe2(LottieComposition composition, Object startValue, Object endValue, BaseInterpolator interpolator, float startFrame, Float endFrame) {
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.pathInterpolator = null;
        this.secondaryInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe2(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator pathInterpolator, Interpolator secondaryInterpolator, float startFrame, Float endFrame) {
        this.pathStart = null;
        this.pathEnd = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.pathInterpolator = pathInterpolator;
        this.secondaryInterpolator = secondaryInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Returns 1.0 when there is no composition or no end frame; otherwise returns the start
     * progress plus the frame span scaled by the composition range.
     */
    public final float getEndProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        if (this.endProgressCache == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgressCache = 1.0f;
            } else {
                float startProgress = getStartProgress();
                // Example: with composition.k 0, composition.l 120, startFrame 30 and endFrame 60,
                // start progress is 0.25 and this gives (60-30)/120 + 0.25 = 0.5. If composition.l
                // equals composition.k, the float division yields an infinity or NaN instead of
                // throwing.
                this.endProgressCache = (this.endFrame.floatValue() - this.startFrame) / (composition.l - composition.k) + startProgress;
            }
        }
        return this.endProgressCache;
    }

    public final float getStartProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        if (this.startProgressCache == Float.MIN_VALUE) {
            float compositionStartFrame = composition.k;
            // Example: startFrame 30 with composition.k 0 and composition.l 120 gives 0.25. A
            // startFrame below composition.k gives a negative value, which is not clamped.
            this.startProgressCache = (this.startFrame - compositionStartFrame) / (composition.l - compositionStartFrame);
        }
        return this.startProgressCache;
    }

    /**
     * True only when all three interpolators are null, as the first two constructors leave them.
     */
    public final boolean isStatic() {
        return this.interpolator == null && this.pathInterpolator == null && this.secondaryInterpolator == null;
    }

    @Override
    public final String toString() {
        // Only the main interpolator is printed; the path and secondary interpolators are left
        // out.
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}

/*
 * Wraps an optional callback object and one reusable FrameInfo. computeValue writes the current
 * frames, values and progress figures into that FrameInfo and hands it to getValue, which a
 * subclass may override; the base getValue ignores it and returns the stored callback.
 */
package animation.keyframe;

import com.airbnb.lottie.T_2;

public class ValueCallback {
    public final T_2 callback;
    public final FrameInfo frameInfo;

    public ValueCallback() {
        this.frameInfo = new FrameInfo();
        this.callback = null;
    }

    public ValueCallback(T_2 callback) {
        this.frameInfo = new FrameInfo();
        this.callback = callback;
    }

    public Object getValue(FrameInfo frameInfo) {
        return this.callback;
    }

    /**
     * Every call overwrites the same FrameInfo, so a reference kept from an earlier call will show
     * the latest arguments.
     */
    public final Object computeValue(float startFrame, float endFrame, Object startValue, Object endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        FrameInfo frameInfo = this.frameInfo;
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearKeyframeProgress = linearKeyframeProgress;
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        return getValue(frameInfo);
    }
}

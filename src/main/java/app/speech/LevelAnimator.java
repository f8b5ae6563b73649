/*
 * Self-rescheduling task that turns the smoothed audio level published by SpeechRecognitionHelper
 * into an animated value on a view. Each run reads resultRef and maps it to a target between
 * startLevel and endLevel. If the target changed, it animates from the last target to the new one,
 * then reposts itself on uiHandler after duration ms. The chain ends once
 * SpeechRecognitionHelper.isRecognizing is false at the start of a run.
 */
package app.speech;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.concurrent.atomic.AtomicReference;

public final class LevelAnimator implements Runnable {

    public final int maxLevel;
    public final int startLevel;
    public final SpeechRecognitionHelper helper;
    /**
     * Last target animated to; it starts at startLevel, and the next animation runs from it.
     */
    public int currentLevel;
    public final int duration;
    public final int endLevel;
    public final View view;


    public LevelAnimator(int start, SpeechRecognitionHelper speechRecognitionHelper, int duration, int maxLevel, int end, View view) {
        this.startLevel = start;
        this.helper = speechRecognitionHelper;
        this.duration = duration;
        this.maxLevel = maxLevel;
        this.endLevel = end;
        this.view = view;
        this.currentLevel = start;
    }

    @Override
    public final void run() {
        if (!SpeechRecognitionHelper.isRecognizing) {
            // Returning without reposting is what stops the periodic loop.
            return;
        }
        SpeechRecognitionHelper speechRecognitionHelper = this.helper;
        Double d = null;
        AtomicReference atomicReference = speechRecognitionHelper.resultRef;
        Integer state = atomicReference != null ? (Integer) atomicReference.get() : null;
        if (state != null) {
            d = Double.valueOf(state.intValue());
        }
        // Levels up to 30 keep the start level, levels from maxLevel on use the end level,
        // anything between is interpolated linearly.
        Integer animLevel = null;
        if (d != null) {
            double level = d.doubleValue();
            int target = startLevel;
            if (level > 30.0) {
                if (level >= maxLevel) {
                    target = endLevel;
                } else {
                    // Example: startLevel 0, endLevel 100, maxLevel 130 and level 80 give (50 /
                    // 100) * 100 + 0 = 50.
                    target = (int) ((level - 30.0) / ((double) maxLevel - 30.0) * (endLevel - startLevel) + startLevel);
                }
            }
            animLevel = Integer.valueOf(target);
        }

        // With no published level nothing is animated, and an unchanged target also skips a new
        // animation.
        if (animLevel == null || currentLevel != animLevel.intValue()) {
            ValueAnimator levelAnimator = null;
            if (animLevel != null) {
                levelAnimator = ValueAnimator.ofInt(new int[]{currentLevel, animLevel.intValue()});
            }

            ValueAnimator animator = levelAnimator;
            if (animator != null) {
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new HeightAnimatorListener(view));
                animator.start();
            }
        }
        // A missing level resets the base to 0, so the next animation starts from 0.
        this.currentLevel = animLevel != null ? animLevel.intValue() : 0;
        speechRecognitionHelper.uiHandler.postDelayed(this, (long) this.duration);
    }
}

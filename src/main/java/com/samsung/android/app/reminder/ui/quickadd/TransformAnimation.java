/*
 * Animation whose every frame just passes the interpolated time to a Kotlin function, letting
 * callers drive any property without a subclass.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import kotlin.jvm.functions.Function1;
public final class TransformAnimation extends Animation {
    /**
     * Receives a boxed Float per frame and its return value is ignored.
     */
    public final Function1 updater;

    public TransformAnimation(Function1 updater) {
        this.updater = updater;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Per the Animation contract, interpolatedTime runs from 0 to 1.
        this.updater.invoke(Float.valueOf(interpolatedTime));
    }
}

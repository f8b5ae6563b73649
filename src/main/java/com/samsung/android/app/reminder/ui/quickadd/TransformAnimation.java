package com.samsung.android.app.reminder.ui.quickadd;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import functions.ConnectionFunction;

/**
 * Passes each interpolated time value to the updater so it can update views.
 */
public final class TransformAnimation extends Animation {
    public final ConnectionFunction updater;

    public TransformAnimation(ConnectionFunction updater) {
        this.updater = updater;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        // Per the Animation contract, f runs from 0 to 1.
        this.updater.invoke(Float.valueOf(f));
    }
}

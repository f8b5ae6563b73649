/*
 * Animator listener that scales the fragment's fabView equally on both axes to the animated value
 * of each frame.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.animation.ValueAnimator;

public final class FabScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AddFragment fragment;

    public FabScaleAnimatorListener(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The value is parsed from its string form, so any animator value that prints as a number
        // works; for example, an Integer 1 becomes 1.0f.
        float parseFloat = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
        AddFragment addFragment = this.fragment;
        addFragment.fabView.setScaleX(parseFloat);
        addFragment.fabView.setScaleY(parseFloat);
    }
}

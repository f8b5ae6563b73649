/*
 * Animator listener that sets the fragment's fabView scale on both axes to each animated value,
 * the same as FabScaleAnimatorListener.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.animation.ValueAnimator;

public final class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AddFragment fragment;

    public ScaleAnimatorListener(AddFragment addFragment) {
        this.fragment = addFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Parsing the string form accepts Float and Integer animated values alike.
        float parseFloat = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
        AddFragment addFragment = this.fragment;
        addFragment.fabView.setScaleX(parseFloat);
        addFragment.fabView.setScaleY(parseFloat);
    }
}

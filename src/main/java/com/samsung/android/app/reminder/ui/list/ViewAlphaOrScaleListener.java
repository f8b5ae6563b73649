/*
 * Animator update listener that applies a float animator's value to the stored view. Kind 0 sets
 * the alpha, and any other kind sets both scaleX and scaleY to the value.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.ValueAnimator;
import android.view.View;


public final class ViewAlphaOrScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ViewAlphaOrScaleListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // For example, with kind 1 a value of 0.5 draws the view at half its width and height
        // about its pivot.
        switch (this.kind) {
            case 0:
                ((View) this.target).setAlpha((Float) valueAnimator.getAnimatedValue());
                break;
            default:
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                View view = (View) this.target;
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
                break;
        }
    }
}

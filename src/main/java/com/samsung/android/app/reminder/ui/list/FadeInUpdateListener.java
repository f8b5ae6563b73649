/*
 * Animator update listener that copies each animated float into the stored layout's alpha through
 * ListAnimatorUtils.setLayoutAlpha. LayoutFadeInConsumer attaches it to a 0-to-1 animator.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.ValueAnimator;

import com.samsung.android.app.reminder.ui.list.main.CustomAlphaConstraintLayout;

public final class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CustomAlphaConstraintLayout layout;

    public FadeInUpdateListener(CustomAlphaConstraintLayout customAlphaConstraintLayout) {
        this.layout = customAlphaConstraintLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CustomAlphaConstraintLayout customAlphaConstraintLayout = this.layout;
        // The animator must produce Float values, as one built with ValueAnimator.ofFloat does. An
        // int animator makes this cast throw.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        ListAnimatorUtils.setLayoutAlpha(customAlphaConstraintLayout, floatValue);
    }
}

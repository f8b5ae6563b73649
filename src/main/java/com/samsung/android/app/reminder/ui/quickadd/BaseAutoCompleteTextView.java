package com.samsung.android.app.reminder.ui.quickadd;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Base of the title inputs with suggestions (add screen and quick add). Besides the plain
 * AutoCompleteTextView it keeps {@link #hintAnimator}: callers set a new hint and hint color and
 * then start it, which fades the hint in from transparent to the color they set.
 */
public class BaseAutoCompleteTextView extends AutoCompleteTextView {
    public final ValueAnimator hintAnimator;
    private int hintColor;

    public BaseAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.hintAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.hintAnimator.setDuration(300L);
        this.hintAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The color the caller set just before start() is the one faded in.
                hintColor = getCurrentHintTextColor();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setHintTextColor(hintColor);
            }
        });
        this.hintAnimator.addUpdateListener(animation -> {
            float fraction = (Float) animation.getAnimatedValue();
            int alpha = Math.round(Color.alpha(hintColor) * fraction);
            setHintTextColor((hintColor & 0x00FFFFFF) | (alpha << 24));
        });
    }
}

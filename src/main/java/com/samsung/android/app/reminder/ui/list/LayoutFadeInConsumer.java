/*
 * Starts a fade-in of the stored layout. After a 150 ms delay, a linear 0-to-1 float animator runs
 * for 150 ms. FadeInUpdateListener applies each value as the layout's alpha, and
 * LayoutFadeInListener receives the animator's lifecycle events.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.samsung.android.app.reminder.ui.list.main.CustomAlphaConstraintLayout;

import java.util.function.Consumer;

public final class LayoutFadeInConsumer implements Consumer {
    public final CustomAlphaConstraintLayout layout;

    public LayoutFadeInConsumer(CustomAlphaConstraintLayout customAlphaConstraintLayout) {
        this.layout = customAlphaConstraintLayout;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        CustomAlphaConstraintLayout customAlphaConstraintLayout = this.layout;
        CustomAlphaConstraintLayout customAlphaConstraintLayout2 = (CustomAlphaConstraintLayout) obj;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(150L);
        // With this delay, the fade ends 300 ms after accept is called: 150 ms of waiting plus 150
        // ms of animation.
        ofFloat.setStartDelay(150L);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addUpdateListener(new FadeInUpdateListener(customAlphaConstraintLayout));
        ofFloat.addListener(new LayoutFadeInListener(customAlphaConstraintLayout));
        ofFloat.start();
    }
}

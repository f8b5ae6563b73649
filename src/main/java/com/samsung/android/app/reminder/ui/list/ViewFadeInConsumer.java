/*
 * Fades in the stored view. After a 300 ms delay, a linear 0-to-1 animator runs for 300 ms.
 * ViewAlphaOrScaleListener with kind 0 sets the alpha each frame, and ViewFadeInListener2 receives
 * the lifecycle events. The fade completes 600 ms after accept.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.function.Consumer;

public final class ViewFadeInConsumer implements Consumer {
    public final View view;

    public ViewFadeInConsumer(View view) {
        this.view = view;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        View view = this.view;
        View view2 = (View) obj;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(300L);
        ofFloat.setStartDelay(300L);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addUpdateListener(new ViewAlphaOrScaleListener(view, 0));
        ofFloat.addListener(new ViewFadeInListener2(view));
        ofFloat.start();
    }
}

/*
 * Starts a 100 ms linear fade of the first stored layout from alpha 1 to 0. FadeOutUpdateListener
 * applies each frame's value. LayoutsFadeOutListener is given both stored layouts and receives the
 * animator's lifecycle events.
 */
package com.samsung.android.app.reminder.ui.list;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.samsung.android.app.reminder.ui.list.main.CustomAlphaConstraintLayout;

import java.util.function.Consumer;

public final class LayoutFadeOutConsumer implements Consumer {
    public final CustomAlphaConstraintLayout firstLayout;
    /**
     * Only the lifecycle listener gets this layout; the per-frame alpha updates never touch it.
     */
    public final CustomAlphaConstraintLayout secondLayout;

    public LayoutFadeOutConsumer(CustomAlphaConstraintLayout customAlphaConstraintLayout, CustomAlphaConstraintLayout customAlphaConstraintLayout2) {
        this.firstLayout = customAlphaConstraintLayout;
        this.secondLayout = customAlphaConstraintLayout2;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        CustomAlphaConstraintLayout customAlphaConstraintLayout = this.firstLayout;
        CustomAlphaConstraintLayout customAlphaConstraintLayout2 = this.secondLayout;
        CustomAlphaConstraintLayout customAlphaConstraintLayout3 = (CustomAlphaConstraintLayout) obj;
        // There is no start delay, unlike the fade-in's 150 ms wait. This fade is also shorter, at
        // 100 ms against 150 ms.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat.setDuration(100L);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addUpdateListener(new FadeOutUpdateListener(customAlphaConstraintLayout));
        ofFloat.addListener(new LayoutsFadeOutListener(customAlphaConstraintLayout, customAlphaConstraintLayout2));
        ofFloat.start();
    }
}

/*
 * Receives the add view's setTitle callback and uses it as the finish signal for quick add: it
 * queues a reset of the delegate and slides the content view down out of sight.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;
import android.view.animation.PathInterpolator;

import com.samsung.android.app.reminder.ui.detail.add.AddViewCallbacks;
import app.log2.Logger2;

public final class FinishListener implements AddViewCallbacks {
    public final QuickAddButtonDelegate delegate;

    public FinishListener(QuickAddButtonDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void setTitle(String str) {
        Logger2.logInfo("QuickAddButtonDelegate", "handleFinish " + str);
        QuickAddButtonDelegate delegate = this.delegate;
        delegate.postAction(new ResetAction(delegate));
        View content = delegate.contentView;
        // The slide distance is the container's height at call time; a 600 px container gives
        // translationY 600 over 350 ms, after which SlideDownEndAction runs with the content view.
        content.animate().translationY((float) delegate.addViewContainer.getHeight()).setDuration(350).setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)).withEndAction(new SlideDownEndAction(delegate, content)).start();
    }
}

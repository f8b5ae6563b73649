/*
 * Copies each animation frame's value into the title view's completed progress.
 */
package app.list.category;

import android.animation.ValueAnimator;

import com.samsung.android.app.reminder.ui.list.viewholders.ReminderTitleView;

public final class CompletedProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final ReminderTitleView titleView;

    public CompletedProgressListener(ReminderTitleView reminderTitleView) {
        this.titleView = reminderTitleView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = ReminderTitleView.DEFAULT_STATE;
        ReminderTitleView reminderTitleView = this.titleView;
        // The animator must produce Float values, e.g. from ValueAnimator.ofFloat; any other type
        // throws ClassCastException.
        reminderTitleView.setCompletedProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}

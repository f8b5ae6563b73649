/*
 * Sets the title view's translationX from each animation frame's value.
 */
package app.list.category;

import android.animation.ValueAnimator;

import com.samsung.android.app.reminder.ui.list.viewholders.ReminderTitleView;

public final class TranslationXUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ReminderTitleView titleView;

    public TranslationXUpdater(ReminderTitleView reminderTitleView) {
        this.titleView = reminderTitleView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = ReminderTitleView.DEFAULT_STATE;
        ReminderTitleView reminderTitleView = this.titleView;
        // The animated value is cast to Float, so the animator must produce floats or this throws
        // ClassCastException.
        reminderTitleView.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}

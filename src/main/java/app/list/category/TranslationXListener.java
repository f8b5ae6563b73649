/*
 * Moves the title view horizontally to each animation frame's value.
 */
package app.list.category;

import android.animation.ValueAnimator;

import com.samsung.android.app.reminder.ui.list.viewholders.ReminderTitleView;

public final class TranslationXListener implements ValueAnimator.AnimatorUpdateListener {
    public final ReminderTitleView titleView;

    public TranslationXListener(ReminderTitleView reminderTitleView) {
        this.titleView = reminderTitleView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = ReminderTitleView.DEFAULT_STATE;
        ReminderTitleView reminderTitleView = this.titleView;
        // Values must be Floats, as from ValueAnimator.ofFloat; any other type throws
        // ClassCastException.
        reminderTitleView.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}

/*
 * Returns the title view's horizontal translation to 0 whether the animation ends or is cancelled.
 */
package app.list.category;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.samsung.android.app.reminder.ui.list.viewholders.ReminderTitleView;

public final class ResetTranslationAnimator extends AnimatorListenerAdapter {
    public final ReminderTitleView titleView;

    public ResetTranslationAnimator(ReminderTitleView reminderTitleView) {
        this.titleView = reminderTitleView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Android also calls onAnimationEnd after a cancel, so a cancel resets twice, which
        // changes nothing since both set 0.
        this.titleView.setTranslationX(0.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.titleView.setTranslationX(0.0f);
    }
}

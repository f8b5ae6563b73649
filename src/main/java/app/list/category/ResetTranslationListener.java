/*
 * Resets the title view's translationX to 0 when its animation finishes or is cancelled, leaving
 * the title at rest.
 */
package app.list.category;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.samsung.android.app.reminder.ui.list.viewholders.ReminderTitleView;

public final class ResetTranslationListener extends AnimatorListenerAdapter {
    public final ReminderTitleView titleView;

    public ResetTranslationListener(ReminderTitleView reminderTitleView) {
        this.titleView = reminderTitleView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // A cancel is followed by onAnimationEnd as well, so the reset runs twice with the same
        // result.
        this.titleView.setTranslationX(0.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.titleView.setTranslationX(0.0f);
    }
}

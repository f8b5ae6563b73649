/*
 * Prepares the looping title hint animation for a quick add edit text. It does nothing unless the
 * view is shown; otherwise it sets the hint and content description, clears the saved reminder,
 * builds a sequence of four fade animators and hands it to the delegate, then runs the callback.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;

import com.samsung.android.app.reminder.ui.list.ScrollOrAnimateRunnable;
import com.samsung.android.app.reminder.ui.utils.EditTextAnimUtils;
import com.samsung.android.app.reminder.ui.utils.HintAnimatorListener;

public final class ShowHintAnimationRunnable implements Runnable {
    public final QuickAddEditText editText;
    public final QuickAddButtonDelegate delegate;
    public final ScrollOrAnimateRunnable callback;

    public ShowHintAnimationRunnable(QuickAddEditText editText, QuickAddButtonDelegate delegate, ScrollOrAnimateRunnable callback) {
        this.editText = editText;
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public final void run() {
        QuickAddButtonDelegate delegate = this.delegate;
        String description = delegate.defaultTitle;
        QuickAddEditText edit = this.editText;
        // isShown is false if the view or any ancestor is not visible, which covers a hidden bar.
        if (edit.isShown()) {
            QuickAddEditText actual = delegate.editText;
            if (actual != null) {
                actual.setHint(delegate.getTitleHint());
                actual.setContentDescription(description);
            }
            // Hint and description are applied again after the clear, so the values after clearing
            // win.
            delegate.clearSavedReminder();
            QuickAddEditText actual2 = delegate.editText;
            if (actual2 != null) {
                actual2.setHint(delegate.getTitleHint());
                actual2.setContentDescription(description);
            }
            // Alternates the hint text between two strings in sequence
            Animator[] animators = new Animator[4];
            Context context = delegate.activity;
            HintUpdateRunnable update = new HintUpdateRunnable(delegate);
            int color = context.getColor(2131101511);
            // The four steps last 1000, 400, 2000 and 400 ms, 3800 ms per sequence; the first and
            // third pass null text, and the second and third change the fourth argument's value.
            animators[0] = EditTextAnimUtils.createFadeAnimator(edit, 1000, null, color, true);
            animators[1] = EditTextAnimUtils.createFadeAnimator(edit, 400, context.getString(2131953065), color, false);
            animators[2] = EditTextAnimUtils.createFadeAnimator(edit, 2000, null, color, true);
            animators[3] = EditTextAnimUtils.createFadeAnimator(edit, 400, context.getString(2131953080), color, false);
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(animators);
            set.addListener(new HintAnimatorListener(update, edit, color));
            // The set is stored but not started here; the delegate owns starting and cancelling
            // it.
            delegate.animator = set;
            this.callback.run();
        }
    }
}

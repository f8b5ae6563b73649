/*
 * Runs the start action when an animation starts, and runs the end action once when the animation
 * either ends or is cancelled; the second of those two callbacks is only logged.
 */
package app.list.category;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.log2.AppLogger;

public final class CancelOrEndAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set by whichever of cancel or end arrives first; a cancelled Animator also reports end
     * afterwards, so this flag keeps endAction from running twice.
     */
    public boolean isFinished = false;
    public final Runnable endAction;

    public final Runnable startAction;

    public CancelOrEndAnimatorListener(Runnable action, Runnable startAction) {
        this.endAction = action;
        this.startAction = startAction;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (this.isFinished) {
            AppLogger.logInfo("ViewHolderUtils", "not handle cancelOrEnd onAnimationCancel");
            return;
        }
        this.isFinished = true;
        this.endAction.run();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.isFinished) {
            AppLogger.logInfo("ViewHolderUtils", "not handle cancelOrEnd onAnimationEnd");
            return;
        }
        this.isFinished = true;
        this.endAction.run();
    }

    /**
     * The start action is not checked against isFinished, and this class never resets the flag, so
     * a reused animator will not run endAction again.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        this.startAction.run();
    }
}

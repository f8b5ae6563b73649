/*
 * Relays each animation frame's value to an AlphaUpdater and, once the value passes 0.29411766,
 * also runs an optional end action.
 */
package app.list.category;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final AlphaUpdater listener;

    public final Runnable endAction;

    public AlphaUpdateListener2(AlphaUpdater listener, Runnable runnable) {
        this.listener = listener;
        this.endAction = runnable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type makes this cast throw a
        // ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        listener.accept(Float.valueOf(floatValue));
        Runnable runnable = this.endAction;
        // Nothing records that the action has already run, so it runs again on every later frame
        // whose value is still above the threshold; a null action skips this step.
        if (runnable != null && floatValue > 0.29411766f) {
            runnable.run();
        }
    }
}

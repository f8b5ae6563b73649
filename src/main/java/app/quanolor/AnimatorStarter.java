/*
 * Starts the animator at index 1 of an AnimatedEffectHost when run and does nothing if that slot
 * is null; the array needs at least two entries.
 */
package app.quanolor;

import android.animation.ValueAnimator;

public final class AnimatorStarter implements Runnable {
    public final AnimatedEffectHost host;

    public AnimatorStarter(AnimatedEffectHost animatedEffectHost) {
        this.host = animatedEffectHost;
    }

    public final void run() {
        ValueAnimator valueAnimator = this.host.animators[1];
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }
}

/*
 * A deferred task that calls moveTo on an AnimatedEffectHost with the x and y fixed at
 * construction, so the move happens whenever it is run.
 */
package app.quanolor;

public final class PointMoveTask implements Runnable {
    public final AnimatedEffectHost host;
    public final float x;
    public final float y;

    public PointMoveTask(AnimatedEffectHost animatedEffectHost, float x, float y, ShowAnimationRunner callback) {
        this.host = animatedEffectHost;
        this.x = x;
        this.y = y;
    }

    public final void run() {
        this.host.moveTo(this.x, this.y);
    }
}

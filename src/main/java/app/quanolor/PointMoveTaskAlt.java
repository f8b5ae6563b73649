/*
 * Holds an AnimatedEffectHost and a target point; when posted and run, it moves the host to that
 * x, y through moveTo.
 */
package app.quanolor;

public final class PointMoveTaskAlt implements Runnable {
    public final AnimatedEffectHost host;
    public final float x;
    public final float y;

    public PointMoveTaskAlt(AnimatedEffectHost animatedEffectHost, float x, float y, ShowAnimationRunner callback) {
        this.host = animatedEffectHost;
        this.x = x;
        this.y = y;
    }

    public final void run() {
        this.host.moveTo(this.x, this.y);
    }
}

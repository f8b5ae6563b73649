/*
 * A deferred task that moves an AnimatedEffectHost to a fixed point and then calls the now-bar
 * shortcut hook on an optional ShowAnimationRunner.
 */
package app.quanolor;

public final class PointMoveThenCallback implements Runnable {
    public final AnimatedEffectHost host;
    public final float x;
    public final float y;
    public final ShowAnimationRunner callback;

    public PointMoveThenCallback(AnimatedEffectHost animatedEffectHost, float x, float y, ShowAnimationRunner callback) {
        this.host = animatedEffectHost;
        this.x = x;
        this.y = y;
        this.callback = callback;
    }

    public final void run() {
        this.host.moveTo(this.x, this.y);
        ShowAnimationRunner callback = this.callback;
        // The callback runs only after moveTo returns, so it sees the host at the new point; a
        // null callback is just skipped.
        if (callback != null) {
            callback.onNowBarShortcut();
        }
    }
}

/*
 * Resets the picker reached through a.a.b.a: calls q with D, aborts the animations of D and F,
 * calls e(0), then replaces D with q0, clears n0, redraws view a and calls A(true).
 */
package androidx.picker.widget;

public final class S_2 implements Runnable {
    public final T_2 a;

    public S_2(T_2 animationHost) {
        this.a = animationHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        T_2 animationHost = this.a;
        f0_2 picker = animationHost.a.b.a;
        picker.q(picker.D);
        animationHost.a.b.a.D.abortAnimation();
        animationHost.a.b.a.F.abortAnimation();
        animationHost.a.b.a.e(0);
        f0_2 target = animationHost.a.b.a;
        target.D = target.q0;
        target.n0 = false;
        target.a.invalidate();
        animationHost.a.b.a.A(true);
        animationHost.a.b.a.getClass();
    }
}

/*
 * Runs one of three actions picked by mode. Mode 0 resets the current thread to default priority
 * and runs the wrapped Runnable, and both thread factories wrap every task this way. Mode 1 calls
 * z() on a SearchView. Any other mode advances one scroll step for a d_2 object. That step reposts
 * itself after scrolling, so it repeats once per animation frame until r is cleared, a stop time
 * passes or e() returns false.
 */
package executors;

import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.z0_2;
import androidx.core.view.e0_2;

import java.util.WeakHashMap;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Priority 0 is the platform default, so the task does not inherit a raised or
                // lowered priority.
                Process.setThreadPriority(0);
                ((Runnable) obj).run();
                return;
            case 1:
                ((SearchView) obj).z();
                return;
            default:
                androidx.core.widget.d_2 scrollHelper = (androidx.core.widget.d_2) obj;
                z0_2 targetView = scrollHelper.c;
                androidx.core.widget.a_2 scroller = scrollHelper.a;
                // When r is false nothing happens, which also ends the frame loop, because the
                // runnable is reposted only further down.
                if (scrollHelper.r) {
                    // On the first step after p is set, timing restarts from now: e and f take the
                    // current animation time, g becomes -1 and h becomes 0.5.
                    if (scrollHelper.p) {
                        scrollHelper.p = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e = currentAnimationTimeMillis;
                        scroller.g = -1L;
                        scroller.f = currentAnimationTimeMillis;
                        scroller.h = 0.5f;
                    }
                    // Stops and clears r when g is positive and the current time is past g plus i,
                    // or when e() reports false; while g is -1, only e() can end the loop.
                    if (scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i
                            || !scrollHelper.e()) {
                        scrollHelper.r = false;
                        return;
                    }
                    // When q is set, a synthetic ACTION_CANCEL event (action 3) stamped now is
                    // sent once to the target view and then recycled, so the view drops any
                    // gesture it was tracking.
                    if (scrollHelper.q) {
                        scrollHelper.q = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        targetView.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // An f of zero means no start time was recorded, so no delta can be computed.
                    if (scroller.f == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    float fraction = scroller.a(currentAnimationTimeMillis2);
                    // j is the time since the last step; f moves to now so that the next frame
                    // measures only its own interval.
                    long j = currentAnimationTimeMillis2 - scroller.f;
                    scroller.f = currentAnimationTimeMillis2;
                    // For a fraction x, 4·x·(1 − x) rises from 0 to a peak of 1 at x = 0.5 and
                    // falls back to 0 at 1. For example, a 16 ms frame at x = 0.25 gives 16 × 0.75
                    // × d = 12·d, which the int cast truncates toward zero.
                    int i2 = (int) (j * ((fraction * 4.0f) + ((-4.0f) * fraction * fraction)) * scroller.d);
                    scrollHelper.t.scrollListBy(i2);
                    WeakHashMap weakHashMap = e0_2.a;
                    // Reposts this same runnable for the next animation frame.
                    targetView.postOnAnimation(this);
                    return;
                }
                return;
        }
    }
}

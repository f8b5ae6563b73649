/*
 * Milliseconds since boot, including deep sleep, so changes to the wall clock do not affect it.
 */
package util.clock;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {
    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}

/*
 * Throttles requests after failed HTTP responses. onResponseCode keeps a failure count and a
 * block-until time, and isRequestAllowed checks them before the next request. Codes 2xx, 401 and
 * 404 reset the count, and that alone reopens requests.
 */
package net.torbeto;

import androidx.annotation.GuardedBy;

import com.google.firebase.installations.time.SystemClock;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.google.firebase.installations.Utils;

public final class RetryBackoff {

    public final Utils clock;
    @GuardedBy("this")
    public int failureCount;
    @GuardedBy("this")
    public long blockedUntilMillis;

    public static final long defaultBackoffMillis = TimeUnit.HOURS.toMillis(24);
    public static final long maxBackoffMillis = TimeUnit.MINUTES.toMillis(30);

    public RetryBackoff() {
        // Lazily creates the shared clock and utils singletons.
        SystemClock systemClock = SystemClock.getInstance();
        this.clock = Utils.getInstance(systemClock);
    }

    public synchronized boolean isRequestAllowed() {
        // With no failures the block time is ignored; otherwise requests resume only strictly
        // after it.
        return failureCount == 0 || System.currentTimeMillis() > blockedUntilMillis;
    }

    public synchronized void onResponseCode(int responseCode) {
        if ((responseCode >= 200 && responseCode < 300)
                || responseCode == HttpURLConnection.HTTP_UNAUTHORIZED
                || responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
            synchronized (this) {
                failureCount = 0;
            }
        } else {
            failureCount++;

            long backoffMillis;

            synchronized (this) {
                if (responseCode == 429
                        || (responseCode >= 500 && responseCode < 600)) {
                    // Example: a third 503 in a row gives failureCount 3, so the wait is 2^3 = 8
                    // ms plus a random 0–999 ms, between 8 and 1007 ms, well under the 30-minute
                    // cap.
                    backoffMillis = (long) Math.min(
                            Math.pow(2, failureCount) + (long) (Math.random() * 1000),
                            maxBackoffMillis);
                } else {
                    // Any other failing code, such as 400, blocks requests for 24 hours.
                    backoffMillis = defaultBackoffMillis;
                }
            }

            blockedUntilMillis = System.currentTimeMillis() + backoffMillis;
        }
    }
}

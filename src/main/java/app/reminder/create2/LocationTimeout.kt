package app.reminder.create2

import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Seconds a parking-reminder request waits for the location fix; the fused location request
 * behind it gives up after 20 seconds as well.
 */
internal const val LOCATION_TIMEOUT_SECONDS = 20L

/**
 * Ends the fix with a TimeoutException when no location arrives in time, so the caller's
 * fallback (a reminder without location) runs instead of waiting forever.
 */
internal fun <T> Single<T>.withTimeout(): Single<T> = timeout(LOCATION_TIMEOUT_SECONDS, TimeUnit.SECONDS)

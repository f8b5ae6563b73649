/*
 * Waits for the timeout, then runs the timer callback on the block scope. After that it cancels
 * the timer scope with a SeslTimeoutCancellationException tagged with the block's hash code.
 */
package androidx.glance.appwidget.multiprocess

import android.util.Log
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import logging.LogConfig

private suspend fun startTimer(
    key: String,
    initialTimeout: Duration,
    timerCallback: suspend m_2.() -> Unit,
    blockScope: l_2,
    timerScope: CoroutineScope,
    block: suspend m_2.() -> Any?,
) {
    val logTag = "GWT:TimerScope"
    Log.d(logTag, "${LogConfig.VISIBLE} $key Timer started")
    delay(initialTimeout)
    Log.d(logTag, "${LogConfig.VISIBLE} $key Timer ended")
    // The callback runs before the cancel. If the delay is cancelled first, it throws, and neither
    // step happens.
    blockScope.timerCallback()
    timerScope.cancel(
        SeslTimeoutCancellationException(
            "Timed out of executing block.",
            block.hashCode(),
        )
    )
}

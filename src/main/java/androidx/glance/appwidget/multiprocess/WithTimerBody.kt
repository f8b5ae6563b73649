/*
 * Runs block with an l_2 receiver built from the new child scope, the outer scope, a shared job
 * holder, the key and the callback. When block returns, it cancels any job stored in that holder.
 */
package androidx.glance.appwidget.multiprocess

import android.util.Log
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import logging.LogConfig

private suspend fun <T> CoroutineScope.withTimerBody(
    block: suspend m_2.() -> T,
    key: String,
    timerCallback: suspend m_2.() -> Unit,
): T {
    val logTag = "GWT:TimerScope"
    val timerJob = AtomicReference<Job>(null)
    val result =
        coroutineScope { with(l_2(this, timerJob, this@withTimerBody, key, timerCallback, block)) { block() } }
    Log.d(logTag, LogConfig.VISIBLE.toString() + " cancel $result")
    // If no job was ever stored, the holder is still null and nothing is cancelled.
    timerJob.get()?.cancel()
    return result
}

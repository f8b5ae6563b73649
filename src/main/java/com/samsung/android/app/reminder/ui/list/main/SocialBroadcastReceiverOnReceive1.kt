/*
 * Runs a delayed social sync for a broadcast receiver and always finishes its PendingResult.
 * syncSocialAndFinish waits two seconds and syncs only if its scope is still active. It logs a
 * cancellation or any other exception, and its finally block always calls finish. socialSyncBlock
 * wraps this call as a block that can be launched.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.content.BroadcastReceiver
import android.content.Context
import app.log2.AppLogger
import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

private const val TAG = "SocialBroadcastReceiver"

@Suppress("TooGenericExceptionCaught")
internal suspend fun CoroutineScope.syncSocialAndFinish(
    context: Context,
    pendingResult: BroadcastReceiver.PendingResult
) {
    try {
        // If the scope is cancelled during the wait, delay throws CancellationException; the catch
        // logs it and finally still finishes the result.
        delay(2000L)
        if (isActive) {
            GroupShareUtils.syncSocial(context)
            AppLogger.logInfo(TAG, "Sync completed successfully")
        } else {
            AppLogger.logInfo(TAG, "Sync cancelled - app not active")
        }
    } catch (e: CancellationException) {
        AppLogger.logInfo(TAG, "Sync cancelled: $e")
    } catch (e: Exception) {
        AppLogger.logError(TAG, "Sync error: $e")
    } finally {
        try {
            // An IllegalStateException from finish is logged rather than passed on.
            pendingResult.finish()
            AppLogger.logInfo(TAG, "PendingResult finished")
        } catch (e: IllegalStateException) {
            AppLogger.logError(TAG, "PendingResult finish error: $e")
        }
    }
}

/** The coroutine body SocialBroadcastReceiver launches on IO: syncSocialAndFinish with its arguments. */
fun socialSyncBlock(
    context: Context,
    pendingResult: BroadcastReceiver.PendingResult
): suspend CoroutineScope.() -> Unit = { syncSocialAndFinish(context, pendingResult) }

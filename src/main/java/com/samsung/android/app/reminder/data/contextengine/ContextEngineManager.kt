/*
 * Manages a shared, on-demand connection to the context engine service and registers observers
 * through it. getContextEngineManager binds the service when the shared connected flag is false,
 * blocks the caller for up to one second waiting for the flag to turn true, and then returns the
 * adapter's request holder. Each successful call also restarts a ten-second timer that unbinds the
 * service and clears the flag. registerObserver uses that call on a background coroutine, and it
 * is throttled to once a day unless forced.
 */
package com.samsung.android.app.reminder.data.contextengine

import android.content.Context
import contextengine.RequestHolder
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.base.utils.NowBriefUtils
import contextengine.ServiceBindTask
import connection.ConnectionListener
import contextengine.ContextAdapterHolder
import contextengine.ServiceUnbindTask
import app.prefs2.DebugLog
import sdk.util.ExecutorHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import app.log2.Logger2

object ContextEngineManager {

    private const val TAG = "ContextEngine"
    private const val PREF_NAME = "com.samsung.android.app.reminder_context_engine"
    private const val CONTEXT_ENGINE_TIME_OUT_MS = 1000L
    private const val DISCONNECT_CONTEXT_ENGINE_TIME_MS = 10 * 1000L
    private const val REGISTER_OBSERVER_THROTTLE_MS = 24 * 60 * 60 * 1000L
    private const val KEY_LAST_REGISTER_OBSERVER_TIME = "lastRegisterObserverTime"

    /**
     * Shared across threads. Both methods read this flag. Only the unbind job in this object sets
     * it back to false.
     */
    @JvmField val connected = AtomicBoolean(false)
    private val connectionListener = ConnectionListener()
    /**
     * Holds the pending delayed unbind. Each successful call to getContextEngineManager replaces
     * it.
     */
    private var disconnectionJob: Job? = null

    @JvmStatic
    fun registerObserver(isForce: Boolean) {
        if (!isForce) {
            val lastRegisterObserverTime = AppContextHolder.getContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getLong(KEY_LAST_REGISTER_OBSERVER_TIME, 0L)
            // For example, if the last registration was stored at time T, any non-forced call
            // before T plus 86,400,000 ms returns here without doing anything.
            if (lastRegisterObserverTime + REGISTER_OBSERVER_THROTTLE_MS > System.currentTimeMillis()) {
                DebugLog.logWithTime(
                    "[registerObserver] Throttle: ",
                    AppContextHolder.getContext()
                        .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                        .getLong(KEY_LAST_REGISTER_OBSERVER_TIME, 0L),
                    TAG
                )
                return
            }
        }

        val version = NowBriefUtils.getBriefSettingsProviderVersion()
        // A version of 0 stops the method before any service binding is attempted.
        if (version == 0) {
            Logger2.logWarn(TAG, "[registerObserver] BriefSettingsProvider is not supported")
            return
        }

        // Runs off the caller's thread because getContextEngineManager can block. The caller gets
        // no result or error back.
        CoroutineScope(Dispatchers.Default).launch {
            val context = AppContextHolder.getContext()
            val manager = getContextEngineManager(context) ?: return@launch
            try {
                val isConnected = connected.get()
                val isEnabled = manager.isEnabled()
                Logger2.logInfo(
                    TAG,
                    "[registerObserver] isConnected: $isConnected, enabled: $isEnabled"
                )
                // Returns without saving a timestamp, so the next non-forced call is not
                // throttled.
                if (isConnected.not()) {
                    return@launch
                }

                manager.registerObserver()
                manager.registerSecondObserver()

                // The time is saved only after both registrations return without throwing.
                val now = System.currentTimeMillis()
                AppContextHolder.getContext()
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(KEY_LAST_REGISTER_OBSERVER_TIME, now)
                    .apply()
            } catch (e: Throwable) {
                Logger2.logError(TAG, "[registerObserver] e: $e")
                // Storing -1 means -1 plus the throttle is earlier than the current time, so the
                // next non-forced call tries again.
                AppContextHolder.getContext()
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(KEY_LAST_REGISTER_OBSERVER_TIME, -1L)
                    .apply()
            }
        }
    }

    @Synchronized
    fun getContextEngineManager(context: Context): RequestHolder? {
        Logger2.logInfo(TAG, "getContextEngineManager ${Thread.currentThread().name}")

        if (!connected.get()) {
            Logger2.logInfo(TAG, "service is not connected")
            Logger2.logDebug(TAG, "enable")
            if (!connected.get()) {
                // The bind is posted to the main executor rather than run here. The loop below
                // only observes its effect through the connected flag.
                val dispatchTask = ServiceBindTask(
                    ContextAdapterHolder.adapter,
                    1,
                    context.applicationContext,
                    connectionListener
                )
                ExecutorHelper.executeSafely(ExecutorHelper.mainExecutor, dispatchTask)
            }

            // Poll until the service reports a connection or the timeout elapses
            runBlocking {
                // Checks every 50 ms, for at most 1000 ms. withTimeoutOrNull returns null on
                // timeout instead of throwing. Because the method is synchronized, other callers
                // wait on this object during the poll.
                withTimeoutOrNull(CONTEXT_ENGINE_TIME_OUT_MS) {
                    while (!connected.get()) {
                        delay(50)
                    }
                }
            }

            if (!connected.get()) {
                Logger2.logWarn(TAG, "connection is failed")
                return null
            }
        }

        // Unbind the service after a period without further requests
        disconnectionJob?.cancel()
        // Acts as a debounce: each call cancels the earlier timer. The service therefore stays
        // bound while calls keep arriving less than 10 s apart.
        disconnectionJob = CoroutineScope(Dispatchers.IO).launch {
            delay(DISCONNECT_CONTEXT_ENGINE_TIME_MS)
            Logger2.logDebug(TAG, "disable")

            if (connected.get()) {
                ExecutorHelper.executeSafely(
                    ExecutorHelper.mainExecutor,
                    ServiceUnbindTask(
                        ContextAdapterHolder.adapter,
                        context.applicationContext
                    )
                )
                // Cleared here, so the next request binds again.
                connected.set(false)
            }
        }

        val holder = ContextAdapterHolder.adapter
        val manager = holder.requestHolder
        Logger2.logInfo(TAG, "getContextEngineManager, done")
        return manager
    }
}

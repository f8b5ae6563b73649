/*
 * Queues single collection logs and sends them in batches to a content provider through
 * ContentResolver.call. Each addLog appends to a bounded queue and restarts a delayed submit
 * timer, so a submit runs about ten seconds after the last added log. A full queue instead forces
 * an immediate submit. submitLog drains the queue, converts the logs to JSON, splits them into
 * arrays of at most ONCE_DATA_SIZE bytes and sends each array in one call. Timers run as children
 * of pendingJobs on the IO dispatcher, so cancelling the children stops a pending submit without
 * closing the scope.
 */
package com.samsung.android.rubin.sdk.module.generalcollection.realtime

import contract.AlarmIntentFactory
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.logDebug
import com.samsung.android.rubin.sdk.module.generalcollection.CollectionResultCode
import com.samsung.android.rubin.sdk.module.generalcollection.model.SingleCollectionLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext

@RequireVelmelin(version = "3.0")
class V30RealtimeCollection : RealtimeCollection, CoroutineScope {
    /**
     * The lazy holds a lambda, not the Context: each call of it looks up the service locator
     * again, and a missing or wrongly typed entry becomes NotRegisteredException.
     */
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    /**
     * Same lookup pattern as ctx, for the logger passed to logDebug.
     */
    private val logger: () -> VelmelinLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[VelmelinLogger::class.java] as VelmelinLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    /**
     * Parent of every submit timer launched by requestSubmit; cancelChildren cancels those timers
     * while this Job stays active for later launches.
     */
    private val pendingJobs = Job()
    /**
     * Bounded to QUEUE_CAPACITY; add throws once the queue is full, which addLog avoids by
     * draining the queue first.
     */
    private val logQueue = LinkedBlockingDeque<SingleCollectionLog>(QUEUE_CAPACITY)

    override val uris: List<Uri> = listOf(AlarmIntentFactory.CONTENT_URI)

    private fun convertMapToJson(map: Map<String, String>): JSONObject {
        return JSONObject().also { json ->
            for ((key, value) in map) {
                json.put(key, value)
            }
        }
    }

    private fun convertSingleCollectionLogToJson(log: SingleCollectionLog): JSONObject {
        return JSONObject().also { json ->
            json.put("cltid", log.collectionId)
            json.put("cd", convertMapToJson(log.cd))
            json.put("cts", log.time)
            json.put("ctz", log.timezone)
        }
    }

    /**
     * Walks the logs once with a shared index i, and each outer pass builds one array whose
     * serialized UTF-8 byte total stays within ONCE_DATA_SIZE. For example, three 300000-byte logs
     * give three arrays of one log each, since any two of them sum to 600000.
     */
    private fun convertSingleCollectionLogsToJsonArrays(logs: ArrayList<SingleCollectionLog>): ArrayList<JSONArray> {
        val storage = ArrayList<JSONArray>()

        var i = 0
        while (i < logs.size) {
            val innerStorage = JSONArray()
            var dataSize = 0
            while (i < logs.size) {
                val json = convertSingleCollectionLogToJson(logs[i])
                val length = json.toString().toByteArray().size
                // Oversized single logs are skipped; a full chunk starts the next one at the current log.
                if (length <= ONCE_DATA_SIZE) {
                    dataSize += length
                    if (dataSize > ONCE_DATA_SIZE) {
                        break
                    }
                    innerStorage.put(json)
                }
                i++
            }
            storage.add(innerStorage)
        }
        return storage
    }

    private fun requestSubmit() {
        // Cancelling earlier timers makes this a debounce: only the timer from the latest addLog
        // gets to call submitLog.
        pendingJobs.cancelChildren()
        launch {
            var counter = 1
            try {
                // Waits WAIT_TIME_LOG_APPEND_COUNT times WAIT_TIME_LOG_APPEND_MS (10 x 1000 ms)
                // and logs each second; a cancellation surfaces from delay as
                // CancellationException.
                repeat(WAIT_TIME_LOG_APPEND_COUNT) {
                    logDebug(logger, "Realtime collection: ${counter++}")
                    delay(WAIT_TIME_LOG_APPEND_MS)
                }
                logDebug(logger, "Start submit")
                submitLog()
            } catch (e: CancellationException) {
                logDebug(logger, "Submit cancelled")
            }
        }
    }

    override fun addLog(log: SingleCollectionLog): ApiResult<Unit, CollectionResultCode> {
        var count = 0
        do {
            count++
            try {
                if (logQueue.remainingCapacity() == 0) {
                    // Cancels the pending timer, then drains the full queue synchronously so that
                    // add has room.
                    pendingJobs.cancelChildren()
                    submitLog()
                }
                logQueue.add(log)
                logDebug(logger, "Add new log, queue size: ${logQueue.size}")
                requestSubmit()
                break
            } catch (ex: Exception) {
                if (count == 3) throw ex
            }
        } while (count >= 0 && count != 3)
        return ApiResult.SUCCESS(Unit, CollectionResultCode)
    }


    override val coroutineContext: CoroutineContext
        get() = pendingJobs + Dispatchers.IO

    override fun submitLog() {
        try {
            val logs = ArrayList<SingleCollectionLog>()
            // drainTo empties the queue into logs, so logs added while this send runs wait for the
            // next submit.
            logQueue.drainTo(logs)

            val arrays: ArrayList<JSONArray> = convertSingleCollectionLogsToJsonArrays(logs)

            for (array in arrays) {
                val extras = Bundle()
                val json = array.toString()
                extras.putString("body", json)
                val response =
                    getContentResolver(ctx).call(AlarmIntentFactory.CONTENT_URI, "realtime_collect", null, extras)
                // A null response from call is logged as code 9.
                val code = response?.getInt("result") ?: 9
                logDebug(logger, "submitLog result = $code")
            }
        } catch (e: Exception) {
            logDebug(logger, "failed summitLog. ${e.message}")
        }
    }

    /**
     * QUEUE_CAPACITY bounds logQueue, and ONCE_DATA_SIZE is the byte limit on one array of
     * serialized logs.
     */
    companion object {
        const val WAIT_TIME_LOG_APPEND_MS: Long = 1000
        const val WAIT_TIME_LOG_APPEND_COUNT = 10
        const val QUEUE_CAPACITY = 500
        const val ONCE_DATA_SIZE = 512000
    }
}

/*
 * Buffers preferred-content logs in a bounded queue and sends them in bulk to a content provider.
 * addLog enqueues a log and restarts a debounced submit coroutine that waits ten one-second ticks
 * before draining the queue, so each new log cancels the previous wait. When the queue is full,
 * addLog cancels the pending wait and submits synchronously first. submitLogBulk packs the model
 * and converted logs into a Bundle, calls the provider's "insert" method and maps the returned
 * code to an ApiResult.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.insertion

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.contentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model.GeneralPreferredContentLog
import persona.provider.PreferredContentRoot
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("unused")
@RequireVelmelin(version = "3.0")
class V30GeneralPreferredContentInsertion(private val model: String) :
    GeneralPreferredContentInsertion, CoroutineScope {

    companion object {
        const val WAIT_TIME_LOG_APPEND_COUNT = 10
        const val WAIT_TIME_LOG_APPEND_MS = 1_000L
        /**
         * Once this many logs are waiting, addLog flushes the queue before adding.
         */
        const val QUEUE_CAPACITY = 500
    }

    private val ctx by VelmelinSdkSL.inject<Context>()
    private val logger by VelmelinSdkSL.inject<VelmelinLogger>()

    private val pendingJobs = SupervisorJob()
    private val logQueue = LinkedBlockingDeque<GeneralPreferredContentLog>(QUEUE_CAPACITY)

    override val uris: List<Uri> = listOf(PreferredContentRoot.preferredContentRootUri)


    /**
     * Every coroutine launched here is a child of pendingJobs, so cancelChildren stops only
     * pending submits, and the SupervisorJob keeps a failed child from cancelling the scope.
     */
    override val coroutineContext: CoroutineContext
        get() = pendingJobs + Dispatchers.Default

    private fun requestSubmit() {
        // Restarting the countdown turns a burst of adds into one submit about ten seconds after
        // the last add.
        pendingJobs.cancelChildren()

        launch {
            try {
                var waitTimeLogAppendCount = 1
                repeat(WAIT_TIME_LOG_APPEND_COUNT) {
                    logger.d("GeneralPreferredContent Insertion: ${waitTimeLogAppendCount++}")
                    delay(WAIT_TIME_LOG_APPEND_MS)
                }

                logger.d("Start submit")
                submitLog()
            } catch (e: CancellationException) {
                logger.d("Submit cancelled")
            } catch (e: Exception) {
                logger.d("Submit failed: ${e.message}")
            }
        }
    }

    override fun addLog(log: GeneralPreferredContentLog): ApiResult<Unit, GeneralPreferenceResultCode> {
        // Up to three attempts before reporting an error
        var attempt = 1
        while (true) {
            try {
                // LinkedBlockingDeque.add throws IllegalStateException when full, so draining
                // first makes room for this log.
                if (logQueue.remainingCapacity() == 0) {
                    // Flush before submission in case full
                    pendingJobs.cancelChildren()
                    submitLog()
                }
                logQueue.add(log)
                logger.d("Add new log, queue size: ${logQueue.size}")
                requestSubmit()
                return ApiResult.SUCCESS(Unit, GeneralPreferenceResultCode)
            } catch (e: Exception) {
                // Any exception, from the flush or from the add, retries the whole step; after the
                // third failure the loop exits with an error.
                if (attempt == 3) break
                attempt++
            }
        }
        return ApiResult.ERROR(code = GeneralPreferenceResultCode.RESULT_NOT_DEFINED_ERROR)
    }

    internal fun <T> List<T>.splitList(step: Int): ArrayList<List<T>> {
        val newList = ArrayList<List<T>>()
        (0..size step step).forEach {
            newList.add(subList(it, min(it + step, size)))
        }
        return newList
    }

    override fun submitLog(): ApiResult<Unit, GeneralPreferenceResultCode> {
        // drainTo moves every queued log into the new list and empties the queue, so logs added
        // afterwards wait for a later submit.
        val logs = arrayListOf<GeneralPreferredContentLog>().apply { logQueue.drainTo(this) }
        return submitLogBulk(logs)
    }

    override fun submitLogBulk(logs: List<GeneralPreferredContentLog>): ApiResult<Unit, GeneralPreferenceResultCode> {
        val extras = Bundle().apply {
            putString("extra_model", model)
            putParcelableArrayList("extra_labels", ArrayList(logs.map { it.toOriginalModel() }))
        }

        val bundleResult = ctx.contentResolver.call(
            PreferredContentRoot.preferredContentRootUri,
            "insert",
            null,
            extras
        )
        // When the provider returns no Bundle, the fixed code 9 is passed on and mapped like any
        // other code.
        val resultCode = bundleResult?.getInt("extra_result") ?: 9

        return GeneralPreferenceResultCode.toApiResult(resultCode)
    }
}

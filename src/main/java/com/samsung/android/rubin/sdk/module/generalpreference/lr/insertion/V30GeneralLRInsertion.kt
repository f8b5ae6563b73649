/*
 * Buffers GeneralLRLog entries in a bounded queue and sends them in batches to a content provider
 * through a call on the generic root URI. Each addLog enqueues a log and restarts a delayed
 * coroutine that waits ten one-second ticks and then drains the queue through submitLog. A newer
 * log cancels the pending wait, so logs go out only after additions stop. submitLogBulk packs the
 * model and the converted logs into a Bundle and maps the provider's integer result to an
 * ApiResult.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.lr.insertion

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.lr.model.GeneralLRLog
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingDeque
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import persona.provider.GenericContentRoot

@RequireVelmelin(version = "3.0")
class V30GeneralLRInsertion(
    private val model: String
) : GeneralLRInsertion, CoroutineScope {

    companion object {
        /**
         * With these values a submission starts about ten seconds after the latest addLog: ten
         * delays of 1000 ms each.
         */
        const val WAIT_TIME_LOG_APPEND_COUNT = 10
        const val WAIT_TIME_LOG_APPEND_MS = 1000L
        /**
         * Bound of logQueue; when it is full, the next addLog first submits the waiting logs
         * inline.
         */
        const val QUEUE_CAPACITY = 500
    }

    /**
     * The lazy value is a lambda, so the module map is read each time it is invoked, and a missing
     * or mistyped entry becomes NotRegisteredException.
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
     * Parent of every launched countdown; because it is a SupervisorJob, a failed child doesn't
     * cancel it, and cancelChildren clears pending countdowns while the scope stays usable.
     */
    private val pendingJobs: Job = SupervisorJob()
    private val logQueue: LinkedBlockingDeque<GeneralLRLog> = LinkedBlockingDeque(QUEUE_CAPACITY)

    override val uris: List<Uri> = listOf(
        GenericContentRoot.genericRootUri
    )

    override val coroutineContext: CoroutineContext
        get() = pendingJobs + Dispatchers.Default

    private fun requestSubmit() {
        // Only the newest countdown survives.
        pendingJobs.cancelChildren()
        launch {
            var count = 1
            try {
                for (i in 0 until WAIT_TIME_LOG_APPEND_COUNT) {
                    logger.d("Submit count: ${count++}")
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

    override fun addLog(log: GeneralLRLog): ApiResult<Unit, GeneralPreferenceResultCode> {
        var result: ApiResult<Unit, GeneralPreferenceResultCode>? = null
        // Up to three attempts before reporting an error
        for (attempt in 1..3) {
            try {
                // A full queue is flushed on the caller's thread after the pending countdown is
                // cancelled, so that countdown doesn't fire as well.
                if (logQueue.remainingCapacity() == 0) {
                    pendingJobs.cancelChildren()
                    submitLog()
                }
                // add throws when another thread has refilled the queue in between; the catch
                // below swallows it and the loop tries again.
                logQueue.add(log)
                logger.d("Add new log, queue size: ${logQueue.size}")

                requestSubmit()

                result = ApiResult.SUCCESS(Unit, GeneralPreferenceResultCode.Companion)
                break
            } catch (e: Exception) {
            }
        }
        // If all three attempts threw, a generic error is returned.
        return result ?: ApiResult.ERROR(GeneralPreferenceResultCode.RESULT_NOT_DEFINED_ERROR)
    }

    override fun submitLog(): ApiResult<Unit, GeneralPreferenceResultCode> {
        val submitLogs = mutableListOf<GeneralLRLog>()
        // Moves every queued log into the list; with nothing queued, an empty batch is still sent.
        logQueue.drainTo(submitLogs)

        return submitLogBulk(submitLogs)
    }

    override fun submitLogBulk(logs: List<GeneralLRLog>): ApiResult<Unit, GeneralPreferenceResultCode> {
        val params = Bundle().apply {
            putString("extra_model", model)
            putParcelableArrayList("extra_labels", ArrayList(logs.map { it.toOriginalModel() }))
        }
        val extra = ctx.getContentResolver().call(GenericContentRoot.genericRootUri, "insert", null, params)
        // A null reply from the provider falls back to 9 before it is converted.
        val returnCode = extra?.getInt("extra_result") ?: 9

        return GeneralPreferenceResultCode.toApiResult(returnCode)
    }
}

package com.samsung.android.rubin.sdk.module.inferenceengine.smombie.event

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.smombie.model.SmombieEvent
import java.io.IOException

/**
 * Read contract for smombie events. Each read returns an ApiResult pairing its data with a
 * CommonCode, and may throw IOException or NoSuchMethodException rather than report those failures
 * through the result.
 */
interface SmombieEventModule : UsingUri {

    /**
     * Get the event list, {@link SmombieEvent} by time
     *
     * @param timeRange String
     * @return ApiResult<List<SmombieEvent>, CommonCode>
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun readSmombieEventListByTime(timeRange: String): ApiResult<List<SmombieEvent>, CommonCode>

    /**
     * Get the last event, {@link SmombieEvent} in database
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun readLastSmombieEvent(): ApiResult<SmombieEvent, CommonCode>

    /**
     * Get the all event list, {@link SmombieEvent} in database
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun readAllSmombieEvents(): ApiResult<List<SmombieEvent>, CommonCode>

    /**
     * Get the last walking event, {@link SmombieEvent} in database
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun readLastWalkingEventForTpoContextEvent(): ApiResult<SmombieEvent, CommonCode>

    /**
     * Get the last event for the TPO context event, {@link SmombieEvent} in database
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun readLastSmombieEventForTpoContextEvent(): ApiResult<SmombieEvent, CommonCode>

    /**
     * Get the specific event, {@link SmombieEvent} by its id
     * @param id Long
     * @return ApiResult<SmombieEvent, CommonCode>
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun readSmombieEvent(id: Long): ApiResult<SmombieEvent, CommonCode>

    /**
     * register smombie event listener
     * @return ApiResult<BroadcastReceiver, CommonCode>
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Candidate implementations of SmombieEventModule. It holds only V34SmombieEventModule, so adding
 * an implementation means adding its class here.
 */
internal val smombieEventModules: List<Class<out SmombieEventModule>> = listOf(
    V34SmombieEventModule::class.java
)

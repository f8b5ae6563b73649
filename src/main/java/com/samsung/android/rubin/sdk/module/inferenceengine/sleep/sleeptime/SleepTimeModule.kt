/*
 * Declares the contract for a sleep time source: read every sleep time entry at once, or subscribe
 * to change notifications. Each outcome comes wrapped in an ApiResult with a CommonCode.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeptime

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepTime
import java.io.IOException

interface SleepTimeModule: UsingUri {
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getSleepTimes(): ApiResult<List<SleepTime>, CommonCode>
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

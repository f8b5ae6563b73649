/*
 * Declares how commuting and commuting-time records are read as ApiResult lists. It also declares
 * how change listeners are registered; each registration returns the BroadcastReceiver it created.
 * Extending UsingUri means implementations also expose the content URIs they read.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingtime

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingTimeEvent
import java.io.IOException

interface CommutingTimeModule : UsingUri {
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getCommutingEvents(): ApiResult<List<CommutingEvent>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getCommutingTimeEvents(): ApiResult<List<CommutingTimeEvent>, CommonCode>

    /**
     * The callback takes no arguments, so a notification only signals a change. The caller
     * re-reads the data through the getters.
     */
    fun registerCommutingEventListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    fun registerCommutingTimeEventListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

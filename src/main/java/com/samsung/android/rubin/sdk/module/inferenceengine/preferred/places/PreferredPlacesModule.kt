/*
 * Declares how callers fetch preferred places and how they learn that those places changed. Each
 * getter returns an ApiResult that pairs a list of PreferredPlace with a CommonCode, and the two
 * time-range getters take a timestamp. The getters may also throw IOException or
 * NoSuchMethodException instead of reporting them in the result.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredPlace
import java.io.IOException

interface PreferredPlacesModule : UsingUri {
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredPlaces(): ApiResult<List<PreferredPlace>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredPlacesForAllConditions(): ApiResult<List<PreferredPlace>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredPlacesForTimeRange(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredPlacesForTimeRangeWithWeekType(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode>

    /**
     * The result carries the BroadcastReceiver so the caller can unregister that same instance
     * later.
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

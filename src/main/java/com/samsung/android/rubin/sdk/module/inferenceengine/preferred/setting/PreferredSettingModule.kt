/*
 * Declares a contract for querying preferred settings, where every query returns an ApiResult
 * holding either a list of PreferredSetting or a CommonCode. The queries differ only in their
 * filter: an id, a TpoContext, a timestamp, all conditions, or none. registerListener instead
 * yields a BroadcastReceiver for a no-argument callback.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.setting

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredSetting
import java.io.IOException

interface PreferredSettingModule : UsingUri {
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredSetting(id: Long): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredSetting(): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredSettingForTpoContext(
        tpoContext: TpoContext
    ): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredSettingForAllConditions(): ApiResult<List<PreferredSetting>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredSettingForTimeRange(
        timestamp: Long
    ): ApiResult<List<PreferredSetting>, CommonCode>

    /**
     * Unlike the queries, this declares no checked exceptions, and the receiver comes back wrapped
     * in the result.
     */
    fun registerListener(
        onReceived: () -> Unit
    ): ApiResult<BroadcastReceiver, CommonCode>
}

/*
 * Defines the contract for querying preferred values, with each query returning an ApiResult that
 * pairs a list of PreferredValue with a CommonCode, plus a listener hook. It also keeps a private
 * registry of implementing classes that callers reach only through getPreferredValuesModules.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredValue
import java.io.IOException

interface PreferredValuesModule : UsingUri {

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredValues(): ApiResult<List<PreferredValue>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredValuesForAllConditions(): ApiResult<List<PreferredValue>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredValuesForTimeRange(timestamp: Long): ApiResult<List<PreferredValue>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredValues(valuesId: Long): ApiResult<List<PreferredValue>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredValuesForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredValue>, CommonCode>

    /**
     * Unlike the queries, this declares no checked exceptions, and the callback receives no data.
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Holds Class objects rather than instances, so callers construct the module themselves.
 */
private val preferredValuesModules: List<Class<out PreferredValuesModule>> = listOf(
    V15PreferredValuesModule::class.java
)

/**
 * Returns the same read-only list on every call.
 */
fun getPreferredValuesModules(): List<Class<out PreferredValuesModule>> {
    return preferredValuesModules
}

/*
 * Defines the contract for realtime log collection: callers add single logs one at a time and can
 * force a submit of whatever has been queued.
 */
package com.samsung.android.rubin.sdk.module.generalcollection.realtime

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalcollection.CollectionResultCode
import com.samsung.android.rubin.sdk.module.generalcollection.model.SingleCollectionLog

interface RealtimeCollection : UsingUri {
    fun addLog(log: SingleCollectionLog): ApiResult<Unit, CollectionResultCode>

    fun submitLog()
}

/*
 * Declares bulk log submission: a token, a start and end time and a MultiCollectionLog go in, and
 * an ApiResult carrying a CollectionResultCode comes out.
 */
package com.samsung.android.rubin.sdk.module.generalcollection.batch

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalcollection.CollectionResultCode
import com.samsung.android.rubin.sdk.module.generalcollection.model.MultiCollectionLog

interface BatchCollection : UsingUri {
    fun submitLogBulk(
        token: String,
        startTime: Long,
        endTime: Long,
        log: MultiCollectionLog
    ): ApiResult<Unit, CollectionResultCode>
}

/*
 * Declares the sleep pattern reads. Each call returns either a list of models built from provider
 * rows or an error code, and implementations also expose the URIs they use.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeppattern

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepPattern
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepTimeStats

interface SleepPatternModule : UsingUri {
    fun getSleepPatterns() : ApiResult<List<SleepPattern>, CommonCode>
    fun getSleepTimeStats() : ApiResult<List<SleepTimeStats>, CommonCode>
}

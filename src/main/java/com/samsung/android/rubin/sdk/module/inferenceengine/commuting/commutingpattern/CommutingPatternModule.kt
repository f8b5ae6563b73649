/*
 * Declares the contract for reading commuting time statistics and commuting patterns. Each read is
 * returned as a list inside an ApiResult paired with CommonCode, and the contract also extends
 * UsingUri.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingpattern

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingPattern
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingTimeStats
import java.io.IOException

interface CommutingPatternModule : UsingUri {
    /**
     * Either read may throw IOException or NoSuchMethodException instead of returning an error
     * result.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getCommutingTimeStats(): ApiResult<List<CommutingTimeStats>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getCommutingPatterns(): ApiResult<List<CommutingPattern>, CommonCode>
}

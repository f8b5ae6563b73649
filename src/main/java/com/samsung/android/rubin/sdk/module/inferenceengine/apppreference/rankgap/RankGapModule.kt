/*
 * Declares the contract for reading app rank-gap rows as RankGap records with a CommonCode status,
 * and exposes the URIs an implementation uses through UsingUri.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.rankgap

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.RankGap

interface RankGapModule : UsingUri {
    /**
     * get the app's rank gap information
     *
     * @return <List<[RankGap]>, [CommonCode]>
     */
    fun getRankGap(): ApiResult<List<RankGap>, CommonCode>
}

// Stand-in for the maker's Rubin SDK general LR module interface GeneralLRRecommendation and its implementation list.
package com.samsung.android.rubin.sdk.module.generalpreference.lr.recommendation

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.lr.model.GeneralLRContent

interface GeneralLRRecommendation : UsingUri {
    fun recommend(): ApiResult<List<GeneralLRContent>, GeneralPreferenceResultCode>
}

/** Implementations shipped with this SDK: none, so the API reports an unsupported Velmelin version. */
fun getRecommendationModules(): List<Class<out GeneralLRRecommendation>> = emptyList()

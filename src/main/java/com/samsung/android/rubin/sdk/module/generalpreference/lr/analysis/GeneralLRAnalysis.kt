// Stand-in for the maker's Rubin SDK general LR module interface GeneralLRAnalysis and its implementation list.
package com.samsung.android.rubin.sdk.module.generalpreference.lr.analysis

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

interface GeneralLRAnalysis : UsingUri {
    fun analyzeBlocking(): ApiResult<Unit, GeneralPreferenceResultCode>

    fun analyzeAsynchronous(): ApiResult<Unit, GeneralPreferenceResultCode>
}

/** Implementations shipped with this SDK: none, so the API reports an unsupported Velmelin version. */
fun getAnalysisModules(): List<Class<out GeneralLRAnalysis>> = emptyList()

// Stand-in for the maker's Rubin SDK general preferred content module interface GeneralPreferredContentAnalysis and its implementation list.
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.analysis

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

interface GeneralPreferredContentAnalysis : UsingUri {
    fun analyzeBlocking(): ApiResult<Unit, GeneralPreferenceResultCode>

    fun analyzeAsynchronous(): ApiResult<Unit, GeneralPreferenceResultCode>
}

/** Implementations shipped with this SDK: none, so the API reports an unsupported Velmelin version. */
fun getAnalysisModules(): List<Class<out GeneralPreferredContentAnalysis>> = emptyList()

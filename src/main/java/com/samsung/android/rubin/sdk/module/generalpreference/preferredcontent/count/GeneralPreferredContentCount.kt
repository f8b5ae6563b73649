// Stand-in for the maker's Rubin SDK general preferred content module interface GeneralPreferredContentCount and its implementation list.
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.count

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

interface GeneralPreferredContentCount : UsingUri {
    fun count(): ApiResult<Int, GeneralPreferenceResultCode>
}

/** Implementations shipped with this SDK: none, so the API reports an unsupported Velmelin version. */
fun getCountModules(): List<Class<out GeneralPreferredContentCount>> = emptyList()

// Stand-in for the maker's Rubin SDK general preferred content module interface GeneralPreferredContentPreference and its implementation list.
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.preference

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model.GeneralPreferredContent

interface GeneralPreferredContentPreference : UsingUri {
    fun preference(): ApiResult<List<GeneralPreferredContent>, GeneralPreferenceResultCode>
}

/** Implementations shipped with this SDK: none, so the API reports an unsupported Velmelin version. */
fun getPreferenceModules(): List<Class<out GeneralPreferredContentPreference>> = emptyList()

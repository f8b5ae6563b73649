// Stand-in for the maker's Rubin SDK general preferred content module interface GeneralPreferredContentDeletion and its implementation list.
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.deletion

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

interface GeneralPreferredContentDeletion : UsingUri {
    fun delete(): ApiResult<Unit, GeneralPreferenceResultCode>
}

/** Implementations shipped with this SDK: none, so the API reports an unsupported Velmelin version. */
fun getDeleteModules(): List<Class<out GeneralPreferredContentDeletion>> = emptyList()

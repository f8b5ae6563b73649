// Stand-in for the maker's Rubin SDK general LR module interface GeneralLRDeletion and its implementation list.
package com.samsung.android.rubin.sdk.module.generalpreference.lr.deletion

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

interface GeneralLRDeletion : UsingUri {
    fun delete(): ApiResult<Unit, GeneralPreferenceResultCode>
}

/** Implementations shipped with this SDK: none, so the API reports an unsupported Velmelin version. */
fun getDeletionModules(): List<Class<out GeneralLRDeletion>> = emptyList()

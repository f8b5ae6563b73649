// Stand-in for the maker's Rubin SDK general preferred content module interface GeneralPreferredContentInsertion and its implementation list.
package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.insertion

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.model.GeneralPreferredContentLog

interface GeneralPreferredContentInsertion : UsingUri {
    fun addLog(log: GeneralPreferredContentLog): ApiResult<Unit, GeneralPreferenceResultCode>

    fun submitLog(): ApiResult<Unit, GeneralPreferenceResultCode>

    fun submitLogBulk(logs: List<GeneralPreferredContentLog>): ApiResult<Unit, GeneralPreferenceResultCode>
}

/** The implementation in this SDK copy: the Velmelin 3.0 insertion. */
fun getInsertionModules(): List<Class<out GeneralPreferredContentInsertion>> = listOf(V30GeneralPreferredContentInsertion::class.java)

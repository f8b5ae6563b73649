/*
 * Declares the contract for queuing single LR logs and submitting them, singly queued or as a
 * ready batch, with every call returning an ApiResult keyed by GeneralPreferenceResultCode. It
 * also lists the implementing classes that the SDK can pick from.
 */
package com.samsung.android.rubin.sdk.module.generalpreference.lr.insertion

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.generalpreference.lr.model.GeneralLRLog

/**
 * Implementation classes for this interface, currently only the Velmelin 3.0 version.
 */
val insertionModules: List<Class<out GeneralLRInsertion>> = listOf(
    V30GeneralLRInsertion::class.java
)

interface GeneralLRInsertion : UsingUri {

    fun addLog(log: GeneralLRLog): ApiResult<Unit, GeneralPreferenceResultCode>

    fun submitLog(): ApiResult<Unit, GeneralPreferenceResultCode>

    fun submitLogBulk(logs: List<GeneralLRLog>): ApiResult<Unit, GeneralPreferenceResultCode>
}

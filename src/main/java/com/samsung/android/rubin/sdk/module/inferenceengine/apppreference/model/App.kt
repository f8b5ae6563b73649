/*
 * Describes an app entry tied to a week type, a time window and a TPO context, with a package name
 * and confidence. Each property names its provider column in ContractKey. weekType, tpoContext and
 * isConfident go through the mapper named in ContractMapper.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper
import com.samsung.android.rubin.sdk.common.Tpo
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.TpoContextMapper
import com.samsung.android.rubin.sdk.common.WeekType
import com.samsung.android.rubin.sdk.common.WeekTypeMapper

/**
 * Every parameter has a default, so Kotlin emits a public no-argument constructor for reflective
 * readers. The -1, empty and UNKNOWN values stay when nothing is set.
 */
data class App(
    @ContractKey(key = "week_type")
    @ContractMapper(WeekTypeMapper::class) val weekType: WeekType = WeekType.fromString("UNKNOWN"),
    @ContractKey(key = "start_time") val startTime: Long = -1,
    @ContractKey(key = "end_time") val endTime: Long = -1,
    @ContractKey(key = "tpo_context") @ContractMapper(TpoContextMapper::class) val tpoContext: TpoContext = Tpo.Unknown.UNKNOWN,
    @ContractKey(key = "tpo_reference_id") val tpoReferenceId: Int = -1,
    @ContractKey(key = "package_name") val packageName: String = "",
    @ContractKey(key = "is_confident") @ContractMapper(IntToBooleanMapper::class) val isConfident: Boolean = false,
    @ContractKey(key = "confidence") val confidence: Float = -1f
)

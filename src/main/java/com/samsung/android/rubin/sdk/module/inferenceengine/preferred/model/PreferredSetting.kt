/*
 * Models one preferred-setting record in the same way. Each field is tied to a named key by
 * ContractKey, and ContractMapper classes convert the week type, the TPO context and the
 * is_confident flag. Every property has a default, so an instance can be built with no arguments.
 * The setting is identified by the string settingId, and its chosen value is an Int.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper
import com.samsung.android.rubin.sdk.common.Tpo
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.TpoContextMapper
import com.samsung.android.rubin.sdk.common.WeekType
import com.samsung.android.rubin.sdk.common.WeekTypeMapper

/**
 * Unlike PreferredPlace, the weekType default is obtained by calling WeekType.fromString with
 * "UNKNOWN", and settingId defaults to the literal "UNKNOWN" rather than -1. The value, counts and
 * times default to -1, and confidence defaults to -1f.
 */
data class PreferredSetting(
    @field:ContractKey(key = "start_time")
    val startTime: Long = -1L,
    @field:ContractKey(key = "end_time")
    val endTime: Long = -1L,
    @field:ContractKey(key = "week_type")
    @field:ContractMapper(WeekTypeMapper::class)
    val weekType: WeekType = WeekType.fromString("UNKNOWN"),
    @field:ContractKey(key = "tpo_context")
    @field:ContractMapper(TpoContextMapper::class)
    val tpoContext: TpoContext = Tpo.Unknown.UNKNOWN,
    @field:ContractKey(key = "tpo_reference_id")
    val tpoReferenceId: Long = -1L,
    @field:ContractKey(key = "setting_id")
    val settingId: String = "UNKNOWN",
    @field:ContractKey(key = "value")
    val value: Int = -1,
    @field:ContractKey(key = "confidence")
    val confidence: Float = -1f,
    @field:ContractKey(key = "is_confident")
    @field:ContractMapper(IntToBooleanMapper::class)
    val isConfident: Boolean = false,
    @field:ContractKey(key = "hit_count")
    val hitCount: Int = -1,
    @field:ContractKey(key = "total_count")
    val totalCount: Int = -1,
    @field:ContractKey(key = "updated_time")
    val updatedTime: Long = -1L,
)

/*
 * Holds one preferred-value record as an immutable data class: a time window, week type, TPO
 * context and reference id, then a category, value and extra string, then confidence and count
 * statistics. Each property carries a ContractKey name. Four of them also name a ContractMapper
 * class, as category does with ValueCategoryTypeMapper below, which turns a String into the enum.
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
 * Every property defaults to -1, false, the string UNKNOWN or an UNKNOWN constant, so a record
 * built with no arguments holds only placeholders. Data-class equality and copy span all thirteen
 * properties.
 */
data class PreferredValue(
    @ContractKey(key = "start_time")
    val startTime: Long = -1,
    @ContractKey(key = "end_time")
    val endTime: Long = -1,
    @ContractKey(key = "week_type") @ContractMapper(WeekTypeMapper::class)
    val weekType: WeekType = WeekType.UNKNOWN,
    @ContractKey(key = "tpo_context") @ContractMapper(TpoContextMapper::class)
    val tpoContext: TpoContext = Tpo.Unknown.UNKNOWN,
    @ContractKey(key = "tpo_reference_id")
    val tpoReferenceId: Long = -1,

    @ContractKey(key = "category") @ContractMapper(ValueCategoryTypeMapper::class)
    val category: ValueCategoryType = ValueCategoryType.UNKNOWN,
    @ContractKey(key = "value")
    val value: String = "UNKNOWN",
    @ContractKey(key = "extra")
    val extra: String = "UNKNOWN",

    /* statistics */
    @ContractKey(key = "confidence")
    val confidence: Float = -1f,
    @ContractKey(key = "is_confident") @ContractMapper(IntToBooleanMapper::class)
    val isConfident: Boolean = false,

    @ContractKey(key = "hit_count")
    val hitCount: Int = -1,
    @ContractKey(key = "total_count")
    val totalCount: Int = -1,
    @ContractKey(key = "updated_time")
    val updatedTime: Long = -1
)

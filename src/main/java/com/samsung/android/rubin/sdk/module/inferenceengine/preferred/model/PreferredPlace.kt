/*
 * Models one preferred-place record whose properties are filled from named contract keys. Each
 * backing field carries a ContractKey naming its source key. Fields that need conversion also name
 * a ContractMapper class: WeekType, TpoContext, PlaceCategory, PlaceRegisteredType, and the
 * is_confident flag, which goes through IntToBooleanMapper. Every property has a default, so the
 * class can be built with no arguments, and any property that is not supplied keeps its default.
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
import com.samsung.android.rubin.sdk.module.inferenceengine.common.PlaceRegisteredType
import com.samsung.android.rubin.sdk.module.inferenceengine.common.PlaceRegisteredTypeMapper
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.PlaceCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.PlaceCategoryMapper

data class PreferredPlace(
    @field:ContractKey(key = "start_time")
    val startTime: Long = -1L,
    @field:ContractKey(key = "end_time")
    val endTime: Long = -1L,
    @field:ContractKey(key = "week_type")
    @field:ContractMapper(WeekTypeMapper::class)
    val weekType: WeekType = WeekType.UNKNOWN,
    @field:ContractKey(key = "tpo_context")
    @field:ContractMapper(TpoContextMapper::class)
    val tpoContext: TpoContext = Tpo.Unknown.UNKNOWN,
    @field:ContractKey(key = "tpo_reference_id")
    val tpoReferenceId: Long = -1L,
    @field:ContractKey(key = "place_category")
    @field:ContractMapper(PlaceCategoryMapper::class)
    val placeCategory: PlaceCategory = PlaceCategory.UNKNOWN,
    @field:ContractKey(key = "place_registered_type")
    @field:ContractMapper(PlaceRegisteredTypeMapper::class)
    val placeRegisteredType: PlaceRegisteredType = PlaceRegisteredType.UNKNOWN,
    @field:ContractKey(key = "place_id")
    val placeId: Long = -1L,
    @field:ContractKey(key = "latitude")
    val latitude: Double = Double.NaN,
    @field:ContractKey(key = "longitude")
    val longitude: Double = Double.NaN,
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

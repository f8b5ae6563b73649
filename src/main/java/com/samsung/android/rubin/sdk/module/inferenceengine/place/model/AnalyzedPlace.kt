/*
 * Models one analyzed place as a data class that binds each property to a named key through
 * @ContractKey, with the category and both flags passed through the mapper classes named in
 * @ContractMapper.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper

/**
 * placeId reads the key _id, not place_id as in the other place models, and the coordinates
 * default to NaN.
 */
data class AnalyzedPlace(
    @ContractKey(key = "place_category")
    @ContractMapper(PlaceCategoryMapper::class)
    val placeCategory: PlaceCategory = PlaceCategory.UNKNOWN,

    @ContractKey(key = "_id")
    val placeId: Long = -1,

    @ContractKey(key = "confidence")
    val confidence: Float = -1.0f,

    @ContractKey(key = "is_confident")
    @ContractMapper(IntToBooleanMapper::class)
    val isConfident: Boolean = false,

    @ContractKey(key = "is_periodic")
    @ContractMapper(IntToBooleanMapper::class)
    val isPeriodic: Boolean = false,

    @ContractKey(key = "latitude")
    val latitude: Double = Double.NaN,

    @ContractKey(key = "longitude")
    val longitude: Double = Double.NaN

)

/*
 * Holds one place's country mapping as an immutable data class. Each property is tagged with a
 * ContractKey that names a string from the nested Fields object, and category and registered type
 * also name a mapper class that turns text into their enum. Every property has a fallback default
 * (UNKNOWN, -1, NaN or the text "UNKNOWN"), so an instance can be built from any subset of values.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.module.inferenceengine.common.PlaceRegisteredType
import com.samsung.android.rubin.sdk.module.inferenceengine.common.PlaceRegisteredTypeMapper

/**
 * Country mapping of a place
 */
data class CountryMappingInfo(
    @ContractKey(Fields.CATEGORY)
    @ContractMapper(PlaceCategoryMapper::class)
    val placeCategory: PlaceCategory = PlaceCategory.UNKNOWN,
    @ContractKey(Fields.TYPE)
    @ContractMapper(PlaceRegisteredTypeMapper::class)
    val placeRegisteredType: PlaceRegisteredType = PlaceRegisteredType.UNKNOWN,
    @ContractKey(Fields.PLACE_ID)
    val placeId: Long = -1L,
    @ContractKey(Fields.LATITUDE)
    val latitude: Double = Double.NaN,
    @ContractKey(Fields.LONGITUDE)
    val longitude: Double = Double.NaN,
    @ContractKey(Fields.RADIUS)
    val radius: Int = -1,
    @ContractKey(Fields.COUNTRY_CODE)
    val countryCode: String = "UNKNOWN",
    @ContractKey(Fields.UPDATED_TIME)
    val updatedTime: Long = -1L
) {
    /**
     * Key strings bound to each property; renaming one changes which key its property pairs with.
     * The category, type and place_id strings are the same as in CurrentPlaceEvent.
     */
    internal object Fields {
        const val CATEGORY = "place_category"
        const val TYPE = "registered_type"
        const val PLACE_ID = "place_id"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val RADIUS = "radius"
        const val COUNTRY_CODE = "country_code"
        const val UPDATED_TIME = "updated_time"
    }
}

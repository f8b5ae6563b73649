package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.module.inferenceengine.common.PlaceRegisteredType
import com.samsung.android.rubin.sdk.module.inferenceengine.common.PlaceRegisteredTypeMapper

/**
 * Current place event
 */
data class CurrentPlaceEvent(
    /**
     * The place category of current place.
     */
    @ContractKey(Fields.CATEGORY)
    @ContractMapper(PlaceCategoryMapper::class)
    val placeCategory: PlaceCategory = PlaceCategory.UNKNOWN,
    /**
     * The registered type of current place
     */
    @ContractKey(Fields.TYPE)
    @ContractMapper(PlaceRegisteredTypeMapper::class)
    val placeRegisteredType: PlaceRegisteredType = PlaceRegisteredType.UNKNOWN,
    /**
     * The id of current place
     */
    @ContractKey(Fields.PLACE_ID)
    val placeId: Long = -1L,
    /**
     * The time of the event.
     */
    @ContractKey(Fields.TIME)
    val time: Long = -1L,
    /**
     * The time zone id of the place.
     */
    @ContractKey(Fields.TIMEZONE)
    val timezone: String = "UNKNOWN",
    /**
     * The confidence of the current place
     */
    @ContractKey(Fields.CONFIDENCE)
    val confidence: Float = -1.0f
) {
    /**
     * Column names read into the fields above. TIMEZONE maps to "timezone_id", not "timezone", so
     * the constant name and the column differ.
     */
    internal object Fields {
        const val CATEGORY = "place_category"
        const val TYPE = "registered_type"
        const val PLACE_ID = "place_id"
        /**
         * Time and confidence default to -1 when the column is absent, so callers should treat
         * negative values as missing rather than real readings.
         */
        const val TIME = "time"
        const val TIMEZONE = "timezone_id"
        const val CONFIDENCE = "confidence"
    }
}

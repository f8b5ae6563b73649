package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

import com.samsung.android.rubin.sdk.common.ContractKey

/**
 * DailyLivingArea holds the bounds of a daily living area
 */
data class DailyLivingArea(
    /**
     * Geohash of the area
     */
    @ContractKey(Fields.GEO_HASH)
    val geoHash: String = "UNKNOWN",
    /**
     * Latitude of the starting point
     */
    @ContractKey(Fields.START_LATITUDE)
    val startLatitude: Double = Double.NaN,
    /**
     * Longitude of the starting point
     */
    @ContractKey(Fields.START_LONGITUDE)
    val startLongitude: Double = Double.NaN,
    /**
     * Latitude of the ending point
     */
    @ContractKey(Fields.END_LATITUDE)
    val endLatitude: Double = Double.NaN,
    /**
     * Longitude of the ending point
     */
    @ContractKey(Fields.END_LONGITUDE)
    val endLongitude: Double = Double.NaN
) {
    /**
     * Column names for the area bounds; the short "lat"/"lng" suffixes must match the provider's
     * columns exactly.
     */
    internal object Fields {
        /**
         * Absent coordinates stay NaN, and NaN compares unequal even to itself, so range checks on
         * a default area are always false.
         */
        const val GEO_HASH = "geohash"
        const val START_LATITUDE = "start_lat"
        const val START_LONGITUDE = "start_lng"
        const val END_LATITUDE = "end_lat"
        const val END_LONGITUDE = "end_lng"
    }
}

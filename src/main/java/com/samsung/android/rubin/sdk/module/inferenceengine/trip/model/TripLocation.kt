/*
 * Holds one location sample: coordinates, a timestamp and a timezone id, each tied to a contract
 * key.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.trip.model

import com.samsung.android.rubin.sdk.common.ContractKey

/**
 * Unset coordinates default to NaN, which never equals itself with ==, so test them with isNaN().
 */
data class TripLocation(
    @ContractKey(key = "latitude")
    val latitude: Double = Double.NaN,

    @ContractKey(key = "longitude")
    val longitude: Double = Double.NaN,

    @ContractKey(key = "timestamp")
    val timestamp: Long = -1L,

    @ContractKey(key = "timezone_id")
    val timezone: String = "UNKNOWN"
)

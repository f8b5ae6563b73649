/*
 * Holds one reference place as read from a provider row: each field's ContractKey names its
 * column, and placeCategory is converted through PlaceCategoryMapper.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper

/**
 * Defaults mark missing data, with NaN coordinates and the text UNKNOWN, so an instance can be
 * built with no arguments.
 */
data class ReferencePlace(
    @ContractKey(key = "place_category")
    @ContractMapper(PlaceCategoryMapper::class)
    val placeCategory: PlaceCategory = PlaceCategory.UNKNOWN,
    @ContractKey(key = "latitude")
    val latitude: Double = Double.NaN,
    @ContractKey(key = "longitude")
    val longitude: Double = Double.NaN,
    @ContractKey(key = "bluetooth_name")
    val bluetoothName: String = "UNKNOWN",
    @ContractKey(key = "bluetooth_address")
    val bluetoothAddress: String = "UNKNOWN",
    @ContractKey(key = "wifi_name")
    val wifiName: String = "UNKNOWN",
    @ContractKey(key = "wifi_bssid")
    val wifiBSSID: String = "UNKNOWN"
)

/*
 * Holds one driving event as a data class. Each field is tagged with its ContractKey name, and the
 * two enum fields also name a ContractMapper class that turns the raw value into
 * PlaceRegisteredType or DrivingState.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.driving.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.module.inferenceengine.common.PlaceRegisteredType
import com.samsung.android.rubin.sdk.module.inferenceengine.common.PlaceRegisteredTypeMapper

/**
 * Every field has a default: UNKNOWN for the enums and carId, -1 for placeId and time, and NaN for
 * both parking coordinates.
 */
data class DrivingEvent(
    @field:ContractKey("registered_type")
    @field:ContractMapper(PlaceRegisteredTypeMapper::class)
    val registeredType: PlaceRegisteredType = PlaceRegisteredType.UNKNOWN,
    @field:ContractKey("place_id")
    val placeId: Long = -1L,
    @field:ContractKey("car_id")
    val carId: String = "UNKNOWN",
    @field:ContractKey("driving_status")
    @field:ContractMapper(DrivingStateMapper::class)
    val drivingState: DrivingState = DrivingState.UNKNOWN,
    @field:ContractKey("time")
    val time: Long = -1L,
    @field:ContractKey("parking_latitude")
    val parkingLatitude: Double = Double.NaN,
    @field:ContractKey("parking_longitude")
    val ParkingLongitude: Double = Double.NaN
)

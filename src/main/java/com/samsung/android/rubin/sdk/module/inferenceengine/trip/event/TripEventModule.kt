/*
 * Defines the query contract for trip events and the locations recorded for a trip, plus a way to
 * listen for changes; each result comes wrapped in an ApiResult with a CommonCode.
 * tripEventModules holds one implementation as a Class object and leaves creating an instance to
 * the caller.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.trip.event

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.model.TripEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.model.TripLocation
import java.io.IOException

val tripEventModules: List<Class<out TripEventModule>> = listOf(
    V10TripEventModule::class.java
)

interface TripEventModule : UsingUri {

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getLastTripEvent(): ApiResult<TripEvent?, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getTripEvents(): ApiResult<List<TripEvent?>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getTripEvents(from: Long): ApiResult<List<TripEvent?>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getTripLocations(tripId: Long): ApiResult<List<TripLocation?>, CommonCode>

    // Registers and returns a receiver; onReceived gets no data, so a caller learns what changed
    // only by querying again.
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver?, CommonCode>
}

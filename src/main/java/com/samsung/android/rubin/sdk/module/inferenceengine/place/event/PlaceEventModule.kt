package com.samsung.android.rubin.sdk.module.inferenceengine.place.event

import android.content.BroadcastReceiver

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AltPlaceEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CountryEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CurrentPlaceEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.DailyLivingAreaEvent

import java.io.IOException

/**
 * Command word sent with country event queries to ask for only the most recent event.
 */
internal const val COUNTRY_EVENT_COMMAND_LAST = "LAST"

/**
 * Candidate implementations, oldest first. V35PlaceEventModule extends V10PlaceEventModule, so the
 * later entry adds to the earlier one rather than replacing it.
 */
internal val placeEventModules: List<Class<out PlaceEventModule>> = listOf(
    V10PlaceEventModule::class.java,
    V35PlaceEventModule::class.java
)

/**
 * Read and subscribe contract for place, country, daily living area and alt place events. Each
 * query returns its rows inside ApiResult with a CommonCode, and each register call returns the
 * BroadcastReceiver it registered so the caller can unregister it later.
 */
internal interface PlaceEventModule: UsingUri {
    /**
     * get place events
     *
     * @return [List] of [CurrentPlaceEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPlaceEvents(): ApiResult<List<CurrentPlaceEvent>, CommonCode>

    /**
     * get place events
     *
     * @param from timestamp for subscribing place events.
     * If you send 0, you will get place event from 0 second of 1970 until now.
     *
     * @return [List] of [CurrentPlaceEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPlaceEvents(from: Long): ApiResult<List<CurrentPlaceEvent>, CommonCode>

    /**
     * get last place event
     *
     * @return [CurrentPlaceEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getLastPlaceEvent(): ApiResult<CurrentPlaceEvent?, CommonCode>

    /**
     * register onReceiver for PlaceEvent(callback)
     *
     */
    fun registerPlaceEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    /**
     * get country events
     *
     * @return [List] of [CountryEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getCountryEvents(): ApiResult<List<CountryEvent>, CommonCode>

    /**
     * get country events
     *
     * @param from timestamp for subscribing country events.
     * If you send 0, you will get country event from 0 second of 1970 until now.
     *
     * @return [List] of [CountryEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getCountryEvents(from: Long): ApiResult<List<CountryEvent>, CommonCode>

    /**
     * get last country event
     *
     * @return [CountryEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getLastCountryEvent(): ApiResult<CountryEvent?, CommonCode>

    /**
     * get daily living area events
     *
     * @return [List] of [DailyLivingAreaEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getDailyLivingAreaEvents(): ApiResult<List<DailyLivingAreaEvent>, CommonCode>

    /**
     * get daily living area events
     *
     * @param from timestamp for subscribing daily living area events.
     * If you send 0, you will get daily living area event from 0 second of 1970 until now.
     *
     * @return [List] of [DailyLivingAreaEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getDailyLivingAreaEvents(from: Long): ApiResult<List<DailyLivingAreaEvent>, CommonCode>

    /**
     * get last daily living area event
     *
     * @return [DailyLivingAreaEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getLastDailyLivingAreaEvent(): ApiResult<DailyLivingAreaEvent?, CommonCode>

    /**
     * register onReceiver for CountryEvent(callback)
     *
     */
    fun registerCountryEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    /**
     * get alt place events
     *
     * @return [List] of [AltPlaceEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getAltPlaceEvents(): ApiResult<List<AltPlaceEvent>, CommonCode>

    /**
     * get last alt place event
     *
     * @return [AltPlaceEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getLastAltPlaceEvent(): ApiResult<AltPlaceEvent?, CommonCode>

    /**
     * get alt place events
     *
     * @param from timestamp for subscribing alt place events.
     * If you send 0, you will get alt place event from 0 second of 1970 until now.
     *
     * @return [List] of [AltPlaceEvent]
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getAltPlaceEvents(from: Long): ApiResult<List<AltPlaceEvent>, CommonCode>

    /**
     * register onReceiver for AltPlaceEvent(callback)
     *
     */
    fun registerAltPlaceEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    /**
     * register onReceiver for DailyLivingAreaEvent(callback)
     *
     */
    fun registerDailyLivingAreaEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

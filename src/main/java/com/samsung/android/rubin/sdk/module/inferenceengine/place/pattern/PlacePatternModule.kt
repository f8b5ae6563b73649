package com.samsung.android.rubin.sdk.module.inferenceengine.place.pattern

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AnalyzedPlace
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AnalyzedWifi
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.Car
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CountryMappingInfo
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.DailyLivingArea
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.PlaceCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.ReferencePlace
import java.io.IOException

/**
 * The facade of place patterns
 */
interface PlacePatternModule : UsingUri {

    /**
     * This function is to get a set of the daily living area.
     *
     * @return
     * SUCCESS to get a list of all of the daily living areas
     * (The size of list is 0 if there is no area learned yet.)
     *
     * Otherwise, ERROR with a reason.
     */
    @Throws(
        IOException::class,
        NoSuchMethodException::class
    )
    /**
     * Both IOException and NoSuchMethodException are declared so that callers on Java can catch
     * the failures of the provider query and of the reflective row mapping.
     */
    fun getDailyLivingAreas(): ApiResult<List<DailyLivingArea>, CommonCode>

    /**
     * This function is to get a set of reference places.
     *
     * [ReferencePlace] data class has member variables following :
     * placeCategory, latitude, longitude, bluetoothName, bluetoothAddress, wifiName, wifiBSSID
     *
     * @return
     * SUCCESS to get a list of all of reference places
     * (The size of list is 0 if there is no place learned yet.)
     *
     * Otherwise, ERROR with a reason.
     */
    @Throws(
        IOException::class,
        NoSuchMethodException::class
    )
    /**
     * An empty list on SUCCESS means nothing has been learned yet, so callers should not treat it
     * as an error.
     */
    fun getReferencePlaces(): ApiResult<List<ReferencePlace>, CommonCode>

    /**
     * This function is to get the reference places for specific place category
     *
     * [ReferencePlace] data class has member variables following :
     * placeCategory, latitude, longitude, bluetoothName, bluetoothAddress, wifiName, wifiBSSID
     *
     * @param placeCategory specific place category
     *
     * @return
     * SUCCESS to get the reference places of specific place category
     *
     * Otherwise, ERROR with a reason.
     */

    @Throws(
        IOException::class,
        NoSuchMethodException::class
    )
    /**
     * The result is a list, so more than one reference place can come back for a single category.
     */
    fun getReferencePlace(placeCategory: PlaceCategory): ApiResult<List<ReferencePlace>, CommonCode>

    /**
     * This function is to get the analyzed places of a specific place category
     *
     * @param placeCategory specific place category
     *
     * @return
     * SUCCESS to get a list of analyzed places for the given place category
     *
     * Otherwise, ERROR with a reason.
     */

    @Throws(
        IOException::class,
        NoSuchMethodException::class
    )
    /**
     * This overload filters by category, while the overload with no parameters returns every
     * analyzed place.
     */
    fun getAnalyzedPlaces(placeCategory: PlaceCategory): ApiResult<List<AnalyzedPlace>, CommonCode>

    /**
     * This function is to get a set of analyzed Car
     *
     * @return
     * SUCCESS to get a list of car data
     * (The size of list is 0 if there is no analyzed Car learned yet.)
     *
     * Otherwise, ERROR with a reason.
     */

    @Throws(
        IOException::class,
        NoSuchMethodException::class
    )
    /**
     * An empty list on SUCCESS means no car has been learned yet.
     */
    fun getAnalyzedCars(): ApiResult<List<Car>, CommonCode>

    /**
     * Register Listener for DailyLivingAreas
     *
     * @param onReceived : listener will triggered if the match happens
     *
     * @return
     * SUCCESS for registered broadcast receiver
     * Otherwise, ERROR with a reason.
     */
    fun registerDailyLivingAreaListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    /**
     * Get country mapping info for specific place category
     *
     * @param placeCategory specific place category
     *
     * @return
     * SUCCESS to get the country mapping info
     *
     * Otherwise, ERROR with a reason.
     */
    @Throws(
        IOException::class,
        NoSuchMethodException::class
    )
    /**
     * Only one CountryMappingInfo is returned for the category, not a list.
     */
    fun getCountryMappingInfo(placeCategory: PlaceCategory): ApiResult<CountryMappingInfo?, CommonCode>

    /**
     * This function is to get all available analyzed places
     *
     * @return
     * SUCCESS to get all available analyzed place
     * The size of list can be ZERO means not learned yet.
     *
     * Otherwise, ERROR with a reason.
     */
    @Throws(
        IOException::class,
        NoSuchMethodException::class
    )
    /**
     * Callers must treat a zero-size list as "not learned yet" and not as a failure.
     */
    fun getAnalyzedPlaces(): ApiResult<List<AnalyzedPlace>, CommonCode>

    /**
     * This function is to get all of the analyzed WIFI
     *
     * @return
     * SUCCESS to get all of the analyzed WIFI
     * The size of list can be ZERO means not learned yet.
     *
     * Otherwise, ERROR with a reason.
     */

    @Throws(
        IOException::class,
        NoSuchMethodException::class
    )
    /**
     * The result holds every analyzed WIFI entry, with no filter by place.
     */
    fun getAllAnalyzedWifi(): ApiResult<List<AnalyzedWifi>, CommonCode>

    /**
     * This function is to get analyzed WIFI specified in given place
     *
     * @param placeId
     *
     * @return
     * SUCCESS to get all of the analyzed WIFI of the place
     * The size of list can be ZERO means not learned yet.
     *
     * Otherwise, ERROR with a reason.
     */

    @Throws(
        IOException::class,
        NoSuchMethodException::class
    )
    /**
     * placeId must be an id taken from an analyzed place, since the lookup matches on the place
     * id.
     */
    fun getAllAnalyzedWifiForPlace(placeId: Long): ApiResult<List<AnalyzedWifi>, CommonCode>

    /**
     * This function is to get the country mapping info for a specific place id
     *
     * @param placeId specific place id
     *
     * @return
     * SUCCESS to get the country mapping info for a specific place id
     *
     * Otherwise, ERROR with a reason.
     */
    @Throws(
        IOException::class,
        NoSuchMethodException::class
    )
    /**
     * This overload is keyed by place id, while the other takes a category, and both return a
     * single mapping.
     */
    fun getCountryMappingInfo(placeId: Long): ApiResult<CountryMappingInfo?, CommonCode>

    /**
     * This function is to get all of country mapping info
     *
     * @return
     * SUCCESS to get all of country mapping info
     * The size of list can be ZERO means not learned yet.
     *
     * Otherwise, ERROR with a reason.
     */
    @Throws(
        IOException::class,
        NoSuchMethodException::class
    )
    /**
     * A zero-size list means no mapping has been learned yet.
     */
    fun getAllCountryMappingInfo(): ApiResult<List<CountryMappingInfo>, CommonCode>

    /**
     * Register Listener for AnalyzedPlaces
     *
     * @param onReceived : listener will triggered if the match happens
     *
     * @return
     * SUCCESS for registered broadcast receiver
     * Otherwise, ERROR with a reason.
     */
    fun registerAnalyzedPlaceListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    /**
     * Register Listener for AnalyzedCars
     *
     * @param onReceived : listener will triggered if the match happens
     *
     * @return
     * SUCCESS for registered broadcast receiver
     * Otherwise, ERROR with a reason.
     */
    fun registerAnalyzedCarListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    /**
     * Register Listener for AnalyzedWifis
     *
     * @param onReceived : listener will triggered if the match happens
     *
     * @return
     * SUCCESS for registered broadcast receiver
     * Otherwise, ERROR with a reason.
     */
    fun registerAnalyzedWifiListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    /**
     * Register Listener for Country Mapping info
     *
     * @param onReceived : listener will triggered if the match happens
     *
     * @return
     * SUCCESS for registered broadcast receiver
     * Otherwise, ERROR with a reason.
     */
    fun registerCountryMappingListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>

    /**
     * Register Listener for Reference place
     *
     * @param onReceived : listener will triggered if the match happens
     *
     * @return
     * SUCCESS for registered broadcast receiver
     * Otherwise, ERROR with a reason.
     */
    fun registerReferencePlaceListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

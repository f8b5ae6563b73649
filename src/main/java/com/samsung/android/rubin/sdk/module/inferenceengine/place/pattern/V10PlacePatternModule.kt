/*
 * Reads the place-pattern tables (places, cars, daily living areas, reference places) through a
 * content resolver and turns each cursor row into a model object by reflection. Each read method
 * follows the same path: get a resolver, query one contract URI, create an empty instance per row,
 * and fill every field tagged with ContractKey from the column of that key, passing the value
 * through an optional ContractMapper. Each call returns an ApiResult, either SUCCESS with the
 * collected list or ERROR with a result code. Wi-Fi and country-mapping calls are refused with
 * RESULT_NOT_SUPPORTED_VELMELIN_VERSION. The register methods attach broadcast receivers for
 * provider-change events on one table's path and hand the receiver back to the caller.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.pattern

import persona.provider.CarContract
import persona.provider.DailyLivingAreaContract
import persona.provider.PlaceContract
import persona.provider.ReferencePlaceContract

import query.ContentResolverProvider

import app.velmelin.IntentFilterFactory
import app.velmelin.createReceiver

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PatternMatcher

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AnalyzedPlace
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AnalyzedWifi
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.Car
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CountryMappingInfo
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.DailyLivingArea
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.PlaceCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.ReferencePlace
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

import kotlin.LazyThreadSafetyMode

/**
 * Open, so a subclass can override single calls, such as the ones refused here, and keep the
 * shared reading and registering logic.
 */
@RequireVelmelin(version = "1.0")
internal open class V10PlacePatternModule : PlacePatternModule {

    // Provider that looks up the Context registered in the service locator on each call
    val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // The lazy delegate only guards creation of this lambda, so an unregistered Context is
            // not cached as a failure: a later call can succeed once the Context has been put into
            // moduleMap.
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // A missing entry gives null, and casting null to Context throws, so an absent
                // registration and a wrong type both end up here as NotRegisteredException. The
                // message is empty when the cause has none.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * The four content URIs this module reads, in the same order as the read methods further down;
     * the list is exposed only through the read-only List type.
     */
    override val uris: List<Uri> = mutableListOf(
        PlaceContract.placeUri,
        CarContract.carUri,
        DailyLivingAreaContract.dailyLivingAreaUri,
        ReferencePlaceContract.referencePlaceUri
    )

    /**
     * Returns every row of the place table as AnalyzedPlace objects, in whatever order the
     * provider chooses because no sort order is passed. A null cursor, or one for which
     * isAvailable() is false, gives SUCCESS with an empty list rather than an error.
     */
    override fun getAnalyzedPlaces(): ApiResult<List<AnalyzedPlace>, CommonCode> {
        // The resolver is looked up on every call and not cached, so each query uses whatever
        // resolver the provider hands out at that moment.
        val resolver = ContentResolverProvider.getResolver(PlaceContract.placeUri, "CONTENT_URI", GeneralQuery)
        // A null projection asks for all columns, so each ContractKey can be looked up by name
        // whatever columns the model declares.
        val cursor = resolver.query(PlaceContract.placeUri, null, null, null, null)
        val logger = GeneralQuery.logger() as VelmelinLogger
        val errorCode = CommonCode as VelmelinApiResultCode<CommonCode>
        val returnItems = mutableListOf<AnalyzedPlace>()

        // declaredFields covers only fields declared on AnalyzedPlace itself; fields inherited
        // from a superclass are never filled.
        val fields = AnalyzedPlace::class.java.declaredFields
        // This needs a public no-argument constructor. It runs before the try block, so a
        // NoSuchMethodException here reaches the caller instead of being turned into an ERROR
        // result.
        val constructor = AnalyzedPlace::class.java.getConstructor()

        // use closes the cursor on every exit, including the early ERROR returns from inside the
        // loop, because those returns leave through its finally block.
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                // The do-while reads the current row before moving, so it relies on the cursor
                // already sitting on the first row whenever isAvailable() returns true; otherwise
                // the first row would be skipped or an invalid position read.
                do {
                    try {
                        // A fresh instance for each row, so fields that get no value keep the
                        // defaults set by the no-argument constructor.
                        val instant = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true
                            // Fields without ContractKey are skipped and keep their defaults; only
                            // annotated fields are read from the cursor.
                            val annot = field.getAnnotation(ContractKey::class.java)
                            // A new mapper is created for every field of every row. For example,
                            // 50 rows with 3 mapped fields build 150 mapper objects. A mapper
                            // class without a public no-argument constructor throws here, and the
                            // outer catch turns that into an ERROR.
                            val map =
                                field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface<*, *>?

                            annot?.key?.let { key ->
                                try {
                                    // it.get reads the column named by key, converts it to the
                                    // field's Java type and applies the mapper when there is one.
                                    val convertedData = it.get(key, field.type, map)
                                    // A null result leaves the field at its default instead of
                                    // writing null, so primitive fields never receive a null
                                    // assignment.
                                    convertedData?.let { d ->
                                        field.set(instant, d)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // Only mandatory keys abort the call. A non-mandatory key that
                                    // fails is logged and skipped, and the row is still added with
                                    // that field at its default.
                                    if (annot.isMandatory) {
                                        // This return leaves the whole method, not just the
                                        // forEach lambda, so items already parsed are discarded.
                                        // For example, with 3 rows where row 2 fails a mandatory
                                        // key, the caller gets ERROR, not a list of 1.
                                        return ApiResult.ERROR(
                                            errorCode.resultNotDefinedError
                                        )
                                    }
                                }
                            }
                        }
                        // A row is added only after all of its fields are processed, so a
                        // half-filled instance is never added on the mandatory error path.
                        returnItems.add(instant)
                    } catch (e: Exception) {
                        // Any other failure, such as a reflection error or an exception other than
                        // IllegalArgumentException from it.get, ends the whole call with ERROR;
                        // there is no per-row skip.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(errorCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        // CommonCode is passed as the code for the SUCCESS result.
        return ApiResult.SUCCESS(returnItems, CommonCode)
    }

    /**
     * Same row mapping as getAnalyzedPlaces(), limited to one category and in ascending _id order.
     */
    override fun getAnalyzedPlaces(placeCategory: PlaceCategory): ApiResult<List<AnalyzedPlace>, CommonCode> {
        val resolver = ContentResolverProvider.getResolver(PlaceContract.placeUri, "CONTENT_URI", GeneralQuery)
        // The category is bound as a selection argument, so it is compared as the text from
        // placeCategory.toString() with the place_category column. A category with no rows gives
        // SUCCESS with an empty list.
        val cursor = resolver.query(PlaceContract.placeUri, null,
            "place_category = ?", arrayOf(placeCategory.toString()), "_id ASC")
        val logger = GeneralQuery.logger() as VelmelinLogger
        val errorCode = CommonCode as VelmelinApiResultCode<CommonCode>
        val returnItems = mutableListOf<AnalyzedPlace>()

        val fields = AnalyzedPlace::class.java.declaredFields
        val constructor = AnalyzedPlace::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val instant = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true
                            val annot = field.getAnnotation(ContractKey::class.java)
                            val map =
                                field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface<*, *>?

                            annot?.key?.let { key ->
                                try {
                                    val convertedData = it.get(key, field.type, map)
                                    convertedData?.let { d ->
                                        field.set(instant, d)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if(annot.isMandatory) {
                                        return ApiResult.ERROR(
                                            errorCode.resultNotDefinedError
                                        )
                                    }
                                }
                            }
                        }
                        returnItems.add(instant)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(errorCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(returnItems, CommonCode)
    }

    /**
     * Not available under the Velmelin 1.0 contract, so the call always fails with
     * RESULT_NOT_SUPPORTED_VELMELIN_VERSION and no query is made.
     */
    override fun getAllAnalyzedWifi(): ApiResult<List<AnalyzedWifi>, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    /**
     * placeId is ignored; the call fails the same way as getAllAnalyzedWifi and runs no query.
     */
    override fun getAllAnalyzedWifiForPlace(placeId: Long): ApiResult<List<AnalyzedWifi>, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    /**
     * Reads the whole car table with the same reflective mapping and error rules as
     * getAnalyzedPlaces(): a failing mandatory key or any other exception ends the call with ERROR
     * and drops the rows already read.
     */
    override fun getAnalyzedCars(): ApiResult<List<Car>, CommonCode> {
        val resolver = ContentResolverProvider.getResolver(CarContract.carUri, "CONTENT_URI", GeneralQuery)
        val cursor = resolver.query(CarContract.carUri, null, null, null, null)
        val logger = GeneralQuery.logger() as VelmelinLogger
        val errorCode = CommonCode as VelmelinApiResultCode<CommonCode>
        val returnItems = mutableListOf<Car>()

        val fields = Car::class.java.declaredFields
        val constructor = Car::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val instant = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true
                            val annot = field.getAnnotation(ContractKey::class.java)
                            val map =
                                field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface<*, *>?

                            annot?.key?.let { key ->
                                try {
                                    val convertedData = it.get(key, field.type, map)
                                    convertedData?.let { d ->
                                        field.set(instant, d)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if(annot.isMandatory) {
                                        return ApiResult.ERROR(
                                            errorCode.resultNotDefinedError
                                        )
                                    }
                                }
                            }
                        }
                        returnItems.add(instant)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(errorCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(returnItems, CommonCode)
    }

    /**
     * Country mapping is not offered by this module, so this and both getCountryMappingInfo
     * overloads return the same error code without querying.
     */
    override fun getAllCountryMappingInfo(): ApiResult<List<CountryMappingInfo>, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    /**
     * placeId is never read.
     */
    override fun getCountryMappingInfo(placeId: Long): ApiResult<CountryMappingInfo?, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    /**
     * placeCategory is never read.
     */
    override fun getCountryMappingInfo(placeCategory: PlaceCategory): ApiResult<CountryMappingInfo?, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    /**
     * Reads every daily living area row with the same mapping and error rules as
     * getAnalyzedPlaces(); an unavailable cursor gives SUCCESS with an empty list.
     */
    override fun getDailyLivingAreas(): ApiResult<List<DailyLivingArea>, CommonCode> {
        val resolver = ContentResolverProvider.getResolver(DailyLivingAreaContract.dailyLivingAreaUri, "CONTENT_URI", GeneralQuery)
        val cursor = resolver.query(DailyLivingAreaContract.dailyLivingAreaUri, null, null, null, null)
        val logger = GeneralQuery.logger() as VelmelinLogger
        val errorCode = CommonCode as VelmelinApiResultCode<CommonCode>
        val returnItems = mutableListOf<DailyLivingArea>()

        val fields = DailyLivingArea::class.java.declaredFields
        val constructor = DailyLivingArea::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val instant = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true
                            val annot = field.getAnnotation(ContractKey::class.java)
                            val map =
                                field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface<*, *>?

                            annot?.key?.let { key ->
                                try {
                                    val convertedData = it.get(key, field.type, map)
                                    convertedData?.let { d ->
                                        field.set(instant, d)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if(annot.isMandatory) {
                                        return ApiResult.ERROR(
                                            errorCode.resultNotDefinedError
                                        )
                                    }
                                }
                            }
                        }
                        returnItems.add(instant)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(errorCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(returnItems, CommonCode)
    }

    /**
     * Reads the whole reference place table with no filter and no sort order, using the same
     * mapping and error rules as getAnalyzedPlaces().
     */
    override fun getReferencePlaces(): ApiResult<List<ReferencePlace>, CommonCode> {
        val resolver = ContentResolverProvider.getResolver(ReferencePlaceContract.referencePlaceUri, "CONTENT_URI", GeneralQuery)
        val cursor = resolver.query(ReferencePlaceContract.referencePlaceUri, null, null, null, null)
        val logger = GeneralQuery.logger() as VelmelinLogger
        val errorCode = CommonCode as VelmelinApiResultCode<CommonCode>
        val returnItems = mutableListOf<ReferencePlace>()

        val fields = ReferencePlace::class.java.declaredFields
        val constructor = ReferencePlace::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val instant = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true
                            val annot = field.getAnnotation(ContractKey::class.java)
                            val map =
                                field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface<*, *>?

                            annot?.key?.let { key ->
                                try {
                                    val convertedData = it.get(key, field.type, map)
                                    convertedData?.let { d ->
                                        field.set(instant, d)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if(annot.isMandatory) {
                                        return ApiResult.ERROR(
                                            errorCode.resultNotDefinedError
                                        )
                                    }
                                }
                            }
                        }
                        returnItems.add(instant)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(errorCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(returnItems, CommonCode)
    }

    /**
     * Returns a list even though it filters by one category, because any number of rows can share
     * a place_category, including zero. Rows come back in ascending _id order.
     */
    override fun getReferencePlace(placeCategory: PlaceCategory): ApiResult<List<ReferencePlace>, CommonCode> {
        val resolver = ContentResolverProvider.getResolver(ReferencePlaceContract.referencePlaceUri, "CONTENT_URI", GeneralQuery)
        val cursor = resolver.query(ReferencePlaceContract.referencePlaceUri, null,
            "place_category = ?", arrayOf(placeCategory.toString()), "_id ASC")
        val logger = GeneralQuery.logger() as VelmelinLogger
        val errorCode = CommonCode as VelmelinApiResultCode<CommonCode>
        val returnItems = mutableListOf<ReferencePlace>()

        val fields = ReferencePlace::class.java.declaredFields
        val constructor = ReferencePlace::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val instant = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true
                            val annot = field.getAnnotation(ContractKey::class.java)
                            val map =
                                field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()
                                    ?.newInstance() as ContractMapperInterface<*, *>?

                            annot?.key?.let { key ->
                                try {
                                    val convertedData = it.get(key, field.type, map)
                                    convertedData?.let { d ->
                                        field.set(instant, d)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if(annot.isMandatory) {
                                        return ApiResult.ERROR(
                                            errorCode.resultNotDefinedError
                                        )
                                    }
                                }
                            }
                        }
                        returnItems.add(instant)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(errorCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }

        return ApiResult.SUCCESS(returnItems, CommonCode)
    }

    /**
     * Each call creates and registers a new receiver. The caller owns it and must unregister it
     * later through a Context; calling twice without unregistering runs onReceived twice for each
     * change.
     */
    override fun registerAnalyzedCarListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = createReceiver(onReceived, "onReceived", onReceived)
        val filter = IntentFilterFactory.create(
            Intent.ACTION_PROVIDER_CHANGED,
            ContentResolver.SCHEME_CONTENT,
            "com.samsung.android.rubin.persona.placepattern",
            null
        )
        // PatternMatcher matches the whole path. In a simple glob, ".*" matches any run of
        // characters, so "/car", "/car/7" and "/cars" all match, but "/reference_place/3" does
        // not, because it does not start with "/car".
        filter.addDataPath("/car.*", PatternMatcher.PATTERN_SIMPLE_GLOB);
        // ctx() can throw NotRegisteredException before anything is registered. RECEIVER_EXPORTED
        // lets broadcasts sent by other apps reach this receiver.
        ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        // Returned so the caller can later pass the same object to unregisterReceiver.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    /**
     * Registers a new receiver with the same pattern as registerAnalyzedCarListener, but for
     * changes under the place path.
     */
    override fun registerAnalyzedPlaceListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = createReceiver(onReceived, "onReceived", onReceived)
        val filter = IntentFilterFactory.create(
            Intent.ACTION_PROVIDER_CHANGED,
            ContentResolver.SCHEME_CONTENT,
            "com.samsung.android.rubin.persona.placepattern",
            null
        )
        // Matches "/place" followed by anything, so "/place/12" and "/places" both match, but
        // "/reference_place/12" does not, because the match starts at the beginning of the path.
        filter.addDataPath("/place.*", PatternMatcher.PATTERN_SIMPLE_GLOB);
        ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    /**
     * Refused like the other Wi-Fi calls; nothing is registered, so the caller gets no receiver
     * and onReceived never runs.
     */
    override fun registerAnalyzedWifiListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    /**
     * Refused like the country-mapping reads; no receiver is created or registered.
     */
    override fun registerCountryMappingListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    override fun registerDailyLivingAreaListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = createReceiver(onReceived, "onReceived", onReceived)
        val filter = IntentFilterFactory.create(
            Intent.ACTION_PROVIDER_CHANGED,
            ContentResolver.SCHEME_CONTENT,
            "com.samsung.android.rubin.persona.placepattern",
            null
        )
        // Matches any path that starts with "/daily_living_area", for example
        // "/daily_living_area/4".
        filter.addDataPath("/daily_living_area.*", PatternMatcher.PATTERN_SIMPLE_GLOB);
        ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    override fun registerReferencePlaceListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = createReceiver(onReceived, "onReceived", onReceived)
        val filter = IntentFilterFactory.create(
            Intent.ACTION_PROVIDER_CHANGED,
            ContentResolver.SCHEME_CONTENT,
            "com.samsung.android.rubin.persona.placepattern",
            null
        )
        // Matches any path that starts with "/reference_place", which is how reference place
        // changes are told apart from the "/place" paths handled by registerAnalyzedPlaceListener.
        filter.addDataPath("/reference_place.*", PatternMatcher.PATTERN_SIMPLE_GLOB);
        ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

}

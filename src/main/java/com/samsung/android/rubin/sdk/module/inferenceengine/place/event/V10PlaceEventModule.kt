/*
 * Reads current-place, daily-living-area and country events from a content provider and registers
 * broadcast receivers that fire when that provider announces changes. Every read method follows
 * one path: it gets a ContentResolver for the table URI from ContentResolverProvider, runs a
 * query, and fills new model instances by reflection from fields tagged @ContractKey, converting
 * values through a @ContractMapper class where one is named. The list readers return all mapped
 * rows, and the getLast readers return the first mapped row or null. The alt-place methods only
 * report an unsupported version, and the listener methods need a Context registered in
 * VelmelinSdkSL because ctx() looks it up on each call.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PatternMatcher
import app.context.provider.CountryEvent2
import app.context.provider.CurrentPlaceEvent2
import app.context.provider.DailyLivingAreaEvent2
import app.velmelin.IntentFilterFactory
import app.velmelin.createReceiver
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AltPlaceEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CountryEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.CurrentPlaceEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.DailyLivingAreaEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import query.ContentResolverProvider
import java.io.IOException
import kotlin.LazyThreadSafetyMode

/**
 * Marks the class as needing Velmelin 1.0. The class is open, so a subclass can override any
 * method here, including the ones that report an unsupported version.
 */
@RequireVelmelin(version = "1.0")
internal open class V10PlaceEventModule : PlaceEventModule {

    // Looks up the registered Context in the service locator each time it is invoked
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // The lazy delegate caches only this lambda, so the synchronized initialisation guards
            // its creation once. The map lookup and cast still run on every ctx() call, so a
            // Context registered after first use is picked up.
            try {
                // If no Context is registered the map yields null, and casting null to the
                // non-null Context type throws into the catch below; a stored value of another
                // type also throws here.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Rewraps any lookup failure as NotRegisteredException, so listener callers see
                // one exception type; a null message becomes an empty string.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * Holds the three table URIs the query methods read, in this order: current place, daily
     * living area, country.
     */
    override val uris = listOf(
        CurrentPlaceEvent2.CONTENT_URI,
        DailyLivingAreaEvent2.CONTENT_URI,
        CountryEvent2.CONTENT_URI
    )

    /**
     * Alt place events are not served here. The method returns an error carrying
     * RESULT_NOT_SUPPORTED_VELMELIN_VERSION without querying, so callers must check that code
     * rather than expect an empty list.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getAltPlaceEvents(): ApiResult<List<AltPlaceEvent>, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    /**
     * Ignores from and returns the same unsupported-version error as the no-argument form.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getAltPlaceEvents(from: Long): ApiResult<List<AltPlaceEvent>, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    /**
     * Returns every country event row with no selection and no sort order, so rows come in the
     * provider's default order. A null cursor, or one for which isAvailable() is false, gives
     * SUCCESS with an empty list. A row that cannot be mapped discards everything read so far and
     * returns ERROR.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getCountryEvents(): ApiResult<List<CountryEvent>, CommonCode> {
        val query = GeneralQuery
        val uri = CountryEvent2.CONTENT_URI
        // A null projection asks for all columns, so each @ContractKey key only has to name a
        // column that exists in the table.
        val cursor = ContentResolverProvider.getResolver(uri, "CONTENT_URI", query)
            .query(uri, null, null, null, null)
        val logger: VelmelinLogger = query.logger()
        val code = CommonCode
        val list = ArrayList<CountryEvent>()
        // declaredFields covers only fields declared in CountryEvent itself, not inherited ones,
        // and reflection fixes no order for them. Fields without @ContractKey are passed over in
        // the loop.
        val fields = CountryEvent::class.java.declaredFields
        // getConstructor() needs a public no-argument constructor. It runs outside the try blocks,
        // so a NoSuchMethodException here reaches the caller, as @Throws declares, instead of
        // becoming an error result.
        val constructor = CountryEvent::class.java.getConstructor()

        if (cursor != null) {
            // use closes the cursor on every exit, including the early returns inside the loop.
            // Those returns leave the whole method because forEach and run are inline.
            cursor.use {
                // Rows are read only when isAvailable() is true. The loop is do/while, so the row
                // at the cursor's current position is mapped before moveToNext is first called.
                if (cursor.isAvailable()) {
                    logger.d("Cursor count: ${cursor.count}")
                    // map each row onto a new instance through its @ContractKey fields
                    do {
                        try {
                            // Each row gets a new instance. A field keeps its constructor value
                            // when it has no key, when get returns null, or when an optional field
                            // fails to parse.
                            val instance = constructor.newInstance()
                            fields.forEach { field ->
                                field.isAccessible = true
                                // The key and isMandatory used below are members of this
                                // annotation, reached through the run receiver.
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                // A new mapper is built for every field of every row through the
                                // public no-argument constructor of the class named in
                                // @ContractMapper. This sits outside the inner try, so a failure
                                // here goes to the outer catch and ends the call with ERROR.
                                val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                                contractKey?.run {
                                    try {
                                        key?.run {
                                            // get reads the column named by key as the field's
                                            // type, through the mapper when present. A null result
                                            // leaves the field as it was, and field.set throws
                                            // IllegalArgumentException if the value does not fit
                                            // the field.
                                            cursor.get(this, field.type, mapper)?.let { value -> field.set(instance, value) } // mapper is nullable
                                        }
                                    } catch (ex: IllegalArgumentException) {
                                        // An IllegalArgumentException is logged per field.
                                        // Processing goes on for optional fields and returns at
                                        // once for mandatory ones.
                                        logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                        if (isMandatory)
                                            // For example, with three rows and a bad mandatory
                                            // value in row two, the caller gets ERROR and row one
                                            // is dropped; no partial list is returned.
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                            // Added once every field has been tried. An instance whose optional
                            // fields failed is still added, with those fields left at their
                            // defaults.
                            list.add(instance)
                        } catch (ex: Exception) {
                            // Any other exception, such as a failing constructor or mapper, also
                            // ends the call with ERROR. The stack trace is printed as well as
                            // logged.
                            logger.e("Uncaught exception occurred while parse cursor : $ex")
                            ex.printStackTrace()
                            return ApiResult.ERROR(code.resultNotDefinedError)
                        }
                    } while (cursor.moveToNext())
                }
            }
        }
        // Also reached with an empty list when the cursor was null or not available, so SUCCESS
        // does not mean any rows were found.
        return ApiResult.SUCCESS(list, code)
    }

    /**
     * Maps rows as getCountryEvents does, limited to rows whose time column is at least from and
     * returned in ascending _id order.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getCountryEvents(from: Long): ApiResult<List<CountryEvent>, CommonCode> {
        // from is bound as text for the single placeholder; for example, from = 5000 becomes
        // "5000".
        val selectionArgs = arrayOf(from.toString())
        val query = GeneralQuery
        val uri = CountryEvent2.CONTENT_URI
        // The placeholder keeps from out of the SQL text, and "_id ASC" orders the list by
        // increasing _id.
        val cursor = ContentResolverProvider.getResolver(uri, "CONTENT_URI", query)
            .query(uri, null, "time >= ?", selectionArgs, "_id ASC")
        val logger: VelmelinLogger = query.logger()
        val code = CommonCode
        val list = ArrayList<CountryEvent>()
        val fields = CountryEvent::class.java.declaredFields
        val constructor = CountryEvent::class.java.getConstructor()

        if (cursor != null) {
            cursor.use {
                if (cursor.isAvailable()) {
                    logger.d("Cursor count: ${cursor.count}")
                    // map each row onto a new instance through its @ContractKey fields
                    do {
                        try {
                            val instance = constructor.newInstance()
                            fields.forEach { field ->
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                                contractKey?.run {
                                    try {
                                        key?.run {
                                            cursor.get(this, field.type, mapper)?.let { value -> field.set(instance, value) } // mapper is nullable
                                        }
                                    } catch (ex: IllegalArgumentException) {
                                        logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                        if (isMandatory)
                                            // As in the unfiltered form, a mandatory-field failure
                                            // here drops every row already collected.
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                            list.add(instance)
                        } catch (ex: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $ex")
                            ex.printStackTrace()
                            return ApiResult.ERROR(code.resultNotDefinedError)
                        }
                    } while (cursor.moveToNext())
                }
            }
        }
        // An empty list here can also mean that no row had time >= from.
        return ApiResult.SUCCESS(list, code)
    }

    /**
     * Reads the whole daily living area table, unfiltered and unsorted. It follows the same rules
     * as getCountryEvents: empty SUCCESS for a null or unavailable cursor, and ERROR when any row
     * fails.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getDailyLivingAreaEvents(): ApiResult<List<DailyLivingAreaEvent>, CommonCode> {
        val query = GeneralQuery
        val uri = DailyLivingAreaEvent2.CONTENT_URI
        val cursor = ContentResolverProvider.getResolver(uri, "CONTENT_URI", query)
            .query(uri, null, null, null, null)
        val logger: VelmelinLogger = query.logger()
        val code = CommonCode
        val list = ArrayList<DailyLivingAreaEvent>()
        // The fields and constructor are looked up once per call and reused for every row.
        val fields = DailyLivingAreaEvent::class.java.declaredFields
        val constructor = DailyLivingAreaEvent::class.java.getConstructor()

        if (cursor != null) {
            cursor.use {
                if (cursor.isAvailable()) {
                    logger.d("Cursor count: ${cursor.count}")
                    // map each row onto a new instance through its @ContractKey fields
                    do {
                        try {
                            val instance = constructor.newInstance()
                            fields.forEach { field ->
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                                // Fields without @ContractKey, or whose annotation has a null key,
                                // are left as constructed.
                                contractKey?.run {
                                    try {
                                        key?.run {
                                            cursor.get(this, field.type, mapper)?.let { value -> field.set(instance, value) } // mapper is nullable
                                        }
                                    } catch (ex: IllegalArgumentException) {
                                        logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                        if (isMandatory)
                                            // This return leaves the method from inside the
                                            // lambda, and cursor.use still closes the cursor.
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                            list.add(instance)
                        } catch (ex: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $ex")
                            ex.printStackTrace()
                            // A reflective failure while building or filling the instance also
                            // ends the call here with ERROR.
                            return ApiResult.ERROR(code.resultNotDefinedError)
                        }
                    } while (cursor.moveToNext())
                }
            }
        }
        return ApiResult.SUCCESS(list, code)
    }

    /**
     * Returns daily living area rows with time >= from in ascending _id order. For example, from =
     * 0 admits every row whose time is zero or more.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getDailyLivingAreaEvents(from: Long): ApiResult<List<DailyLivingAreaEvent>, CommonCode> {
        val selectionArgs = arrayOf(from.toString())
        val query = GeneralQuery
        val uri = DailyLivingAreaEvent2.CONTENT_URI
        val cursor = ContentResolverProvider.getResolver(uri, "CONTENT_URI", query)
            .query(uri, null, "time >= ?", selectionArgs, "_id ASC")
        val logger: VelmelinLogger = query.logger()
        val code = CommonCode
        val list = ArrayList<DailyLivingAreaEvent>()
        val fields = DailyLivingAreaEvent::class.java.declaredFields
        val constructor = DailyLivingAreaEvent::class.java.getConstructor()

        if (cursor != null) {
            cursor.use {
                if (cursor.isAvailable()) {
                    logger.d("Cursor count: ${cursor.count}")
                    // map each row onto a new instance through its @ContractKey fields
                    do {
                        try {
                            val instance = constructor.newInstance()
                            fields.forEach { field ->
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                                contractKey?.run {
                                    try {
                                        key?.run {
                                            cursor.get(this, field.type, mapper)?.let { value -> field.set(instance, value) } // mapper is nullable
                                        }
                                    } catch (ex: IllegalArgumentException) {
                                        logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                        if (isMandatory)
                                            // A mandatory failure in any row returns ERROR and
                                            // drops all earlier rows.
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                            list.add(instance)
                        } catch (ex: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $ex")
                            ex.printStackTrace()
                            return ApiResult.ERROR(code.resultNotDefinedError)
                        }
                    } while (cursor.moveToNext())
                }
            }
        }
        // Returns SUCCESS with an empty list when no row matched or no usable cursor was returned.
        return ApiResult.SUCCESS(list, code)
    }

    /**
     * Also unsupported here: the method returns the version error, never SUCCESS(null), so "no
     * event" cannot be read from this result.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getLastAltPlaceEvent(): ApiResult<AltPlaceEvent?, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    /**
     * Queries a LAST sub-path of the country URI instead of passing a sort order, so the provider
     * decides which rows come back. The rows are mapped into a list and only the first is
     * returned, or SUCCESS(null) when none mapped.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getLastCountryEvent(): ApiResult<CountryEvent?, CommonCode> {
        // Uri.withAppendedPath adds LAST as one more path segment after the country table URI.
        val uri = Uri.withAppendedPath(CountryEvent2.CONTENT_URI, "LAST")
        val query = GeneralQuery
        val cursor = ContentResolverProvider.getResolver(uri, "uri", query)
            .query(uri, null, null, null, null)
        val logger: VelmelinLogger = query.logger()
        val code = CommonCode
        val fields = CountryEvent::class.java.declaredFields
        val constructor = CountryEvent::class.java.getConstructor()
        // The list is built inside apply. A return in the loop below leaves the whole method, not
        // just the apply block, and the partly built list is discarded.
        val list = mutableListOf<CountryEvent>().apply {
            if (cursor != null) {
                cursor.use {
                    if (cursor.isAvailable()) {
                        logger.d("Cursor count: ${cursor.count}")
                        // map each row onto a new instance through its @ContractKey fields
                        do {
                            try {
                                val instance = constructor.newInstance()
                                fields.forEach { field ->
                                    field.isAccessible = true
                                    val contractKey = field.getAnnotation(ContractKey::class.java)
                                    val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                                    contractKey?.run {
                                        try {
                                            key?.run {
                                                cursor.get(this, field.type, mapper)?.let { value -> field.set(instance, value) } // mapper is nullable
                                            }
                                        } catch (ex: IllegalArgumentException) {
                                            logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                            if (isMandatory)
                                                // Even in this single-result form, a mandatory
                                                // failure gives ERROR, not SUCCESS(null).
                                                return ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }

                                add(instance)
                            } catch (ex: Exception) {
                                logger.e("Uncaught exception occurred while parse cursor : $ex")
                                ex.printStackTrace()
                                return ApiResult.ERROR(code.resultNotDefinedError)
                            }
                        } while (cursor.moveToNext())
                    }
                }
            }
        }

        // An empty list can mean no row, a null cursor or an unavailable cursor. All three reach
        // the caller as SUCCESS(null).
        return if (list.isEmpty()) {
            ApiResult.SUCCESS(null, code)
        } else {
            // If the provider returned several rows, all were mapped, but only the first is handed
            // back.
            ApiResult.SUCCESS(list[0], code)
        }
    }

    /**
     * Returns the newest row by _id. "_id DESC" puts the highest _id first, and the trailing LIMIT
     * 1 rides inside the sort-order string, so it caps the rows only if the provider puts that
     * string into its SQL.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getLastDailyLivingAreaEvent(): ApiResult<DailyLivingAreaEvent?, CommonCode> {
        val query = GeneralQuery
        val uri = DailyLivingAreaEvent2.CONTENT_URI
        val cursor = ContentResolverProvider.getResolver(uri, "CONTENT_URI", query)
            .query(uri, null, null, null, "_id DESC LIMIT 1")
        val logger: VelmelinLogger = query.logger()
        val code = CommonCode
        val fields = DailyLivingAreaEvent::class.java.declaredFields
        val constructor = DailyLivingAreaEvent::class.java.getConstructor()
        // With ids 3, 7 and 9 the cursor starts at 9, so list[0] below holds the row with _id 9.
        val list = mutableListOf<DailyLivingAreaEvent>().apply {
            if (cursor != null) {
                cursor.use {
                    if (cursor.isAvailable()) {
                        logger.d("Cursor count: ${cursor.count}")
                        // map each row onto a new instance through its @ContractKey fields
                        do {
                            try {
                                val instance = constructor.newInstance()
                                fields.forEach { field ->
                                    field.isAccessible = true
                                    val contractKey = field.getAnnotation(ContractKey::class.java)
                                    val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                                    contractKey?.run {
                                        try {
                                            key?.run {
                                                cursor.get(this, field.type, mapper)?.let { value -> field.set(instance, value) } // mapper is nullable
                                            }
                                        } catch (ex: IllegalArgumentException) {
                                            logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                            if (isMandatory)
                                                // A mandatory field that fails on the newest row
                                                // gives ERROR, not null.
                                                return ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }

                                add(instance)
                            } catch (ex: Exception) {
                                logger.e("Uncaught exception occurred while parse cursor : $ex")
                                ex.printStackTrace()
                                return ApiResult.ERROR(code.resultNotDefinedError)
                            }
                        } while (cursor.moveToNext())
                    }
                }
            }
        }

        // A null or unavailable cursor, or an empty table, gives SUCCESS(null).
        return if (list.isEmpty()) {
            ApiResult.SUCCESS(null, code)
        } else {
            ApiResult.SUCCESS(list[0], code)
        }
    }

    /**
     * Runs the same newest-by-_id query as getLastDailyLivingAreaEvent, but against the current
     * place table.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getLastPlaceEvent(): ApiResult<CurrentPlaceEvent?, CommonCode> {
        val query = GeneralQuery
        val uri = CurrentPlaceEvent2.CONTENT_URI
        val cursor = ContentResolverProvider.getResolver(uri, "CONTENT_URI", query)
            .query(uri, null, null, null, "_id DESC LIMIT 1")
        val logger: VelmelinLogger = query.logger()
        val code = CommonCode
        val fields = CurrentPlaceEvent::class.java.declaredFields
        val constructor = CurrentPlaceEvent::class.java.getConstructor()
        // As in the other getLast readers, an early return from the loop skips building the list
        // entirely.
        val list = mutableListOf<CurrentPlaceEvent>().apply {
            if (cursor != null) {
                cursor.use {
                    if (cursor.isAvailable()) {
                        logger.d("Cursor count: ${cursor.count}")
                        // map each row onto a new instance through its @ContractKey fields
                        do {
                            try {
                                val instance = constructor.newInstance()
                                fields.forEach { field ->
                                    field.isAccessible = true
                                    val contractKey = field.getAnnotation(ContractKey::class.java)
                                    val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                                    contractKey?.run {
                                        try {
                                            key?.run {
                                                cursor.get(this, field.type, mapper)?.let { value -> field.set(instance, value) } // mapper is nullable
                                            }
                                        } catch (ex: IllegalArgumentException) {
                                            logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                            if (isMandatory)
                                                // Any mandatory-field failure in a returned row
                                                // turns the whole result into ERROR.
                                                return ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }

                                add(instance)
                            } catch (ex: Exception) {
                                logger.e("Uncaught exception occurred while parse cursor : $ex")
                                ex.printStackTrace()
                                return ApiResult.ERROR(code.resultNotDefinedError)
                            }
                        } while (cursor.moveToNext())
                    }
                }
            }
        }

        return if (list.isEmpty()) {
            ApiResult.SUCCESS(null, code)
        } else {
            // The returned value is the row the DESC order placed first, which has the highest
            // _id.
            ApiResult.SUCCESS(list[0], code)
        }
    }

    /**
     * Returns all current place events with no selection or sort order, under the same success and
     * error rules as the other list readers.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getPlaceEvents(): ApiResult<List<CurrentPlaceEvent>, CommonCode> {
        val query = GeneralQuery
        val uri = CurrentPlaceEvent2.CONTENT_URI
        val cursor = ContentResolverProvider.getResolver(uri, "CONTENT_URI", query)
            .query(uri, null, null, null, null)
        val logger: VelmelinLogger = query.logger()
        val code = CommonCode
        val list = ArrayList<CurrentPlaceEvent>()
        val fields = CurrentPlaceEvent::class.java.declaredFields
        val constructor = CurrentPlaceEvent::class.java.getConstructor()

        if (cursor != null) {
            cursor.use {
                if (cursor.isAvailable()) {
                    // The count is logged before any row is mapped, so it shows the rows fetched,
                    // not the rows that mapped.
                    logger.d("Cursor count: ${cursor.count}")
                    // map each row onto a new instance through its @ContractKey fields
                    do {
                        try {
                            val instance = constructor.newInstance()
                            fields.forEach { field ->
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                                contractKey?.run {
                                    try {
                                        key?.run {
                                            cursor.get(this, field.type, mapper)?.let { value -> field.set(instance, value) } // mapper is nullable
                                        }
                                    } catch (ex: IllegalArgumentException) {
                                        logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                        if (isMandatory)
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                            // Rows are appended in cursor order, so the list order matches the
                            // provider's default order.
                            list.add(instance)
                        } catch (ex: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $ex")
                            ex.printStackTrace()
                            return ApiResult.ERROR(code.resultNotDefinedError)
                        }
                    } while (cursor.moveToNext())
                }
            }
        }
        // An empty list here covers both an empty table and a missing or unavailable cursor.
        return ApiResult.SUCCESS(list, code)
    }

    /**
     * Returns current place rows with time >= from, sorted by ascending _id.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getPlaceEvents(from: Long): ApiResult<List<CurrentPlaceEvent>, CommonCode> {
        val selectionArgs = arrayOf(from.toString())
        val query = GeneralQuery
        val uri = CurrentPlaceEvent2.CONTENT_URI
        val cursor = ContentResolverProvider.getResolver(uri, "CONTENT_URI", query)
            .query(uri, null, "time >= ?", selectionArgs, "_id ASC")
        val logger: VelmelinLogger = query.logger()
        val code = CommonCode
        val list = ArrayList<CurrentPlaceEvent>()
        val fields = CurrentPlaceEvent::class.java.declaredFields
        val constructor = CurrentPlaceEvent::class.java.getConstructor()

        if (cursor != null) {
            cursor.use {
                if (cursor.isAvailable()) {
                    logger.d("Cursor count: ${cursor.count}")
                    // map each row onto a new instance through its @ContractKey fields
                    do {
                        try {
                            val instance = constructor.newInstance()
                            fields.forEach { field ->
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java?.getConstructor()?.newInstance()
                                contractKey?.run {
                                    try {
                                        key?.run {
                                            cursor.get(this, field.type, mapper)?.let { value -> field.set(instance, value) } // mapper is nullable
                                        }
                                    } catch (ex: IllegalArgumentException) {
                                        logger.e("Cursor parsing error -> ${ex.message} for ${field.name}")
                                        if (isMandatory)
                                            // Returning here also closes the cursor through use.
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                            list.add(instance)
                        } catch (ex: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $ex")
                            ex.printStackTrace()
                            return ApiResult.ERROR(code.resultNotDefinedError)
                        }
                    } while (cursor.moveToNext())
                }
            }
        }
        // The list holds every row from the filtered cursor, each mapped the same way as in
        // getPlaceEvents.
        return ApiResult.SUCCESS(list, code)
    }

    /**
     * Not supported at this version: no receiver is created or registered, onReceived is never
     * called, and the error carries RESULT_NOT_SUPPORTED_VELMELIN_VERSION.
     */
    override fun registerAltPlaceEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        return ApiResult.ERROR(CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION)
    }

    /**
     * Creates a receiver tied to onReceived and registers it on the Context from ctx() before
     * returning. The caller owns the returned receiver and must pass it to unregisterReceiver to
     * stop callbacks. If no Context is registered, ctx() throws NotRegisteredException, which is
     * not caught here.
     */
    override fun registerCountryEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val broadcastReceiver = createReceiver(onReceived, "onReceived", onReceived)
        // The filter matches ACTION_PROVIDER_CHANGED intents whose data is a content URI with the
        // place-event authority. RECEIVER_EXPORTED lets broadcasts sent by other apps reach this
        // receiver.
        ctx().registerReceiver(
            broadcastReceiver,
            IntentFilterFactory.create(
                Intent.ACTION_PROVIDER_CHANGED,
                "content", "com.samsung.android.rubin.context.placeevent", null
            ).apply {
                // With PATTERN_SIMPLE_GLOB, .* matches any run of characters, so /country_event,
                // /country_event/42 and any other path starting with /country_event all pass.
                addDataPath("/country_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
            },
            Context.RECEIVER_EXPORTED
        )
        // The SUCCESS result wraps the same receiver instance that was just registered.
        return ApiResult.SUCCESS(broadcastReceiver, CommonCode)
    }

    /**
     * Registers like the country listener, but the filter admits only paths starting with
     * /daily_living_area_event.
     */
    override fun registerDailyLivingAreaEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val broadcastReceiver = createReceiver(onReceived, "onReceived", onReceived)
        ctx().registerReceiver(
            broadcastReceiver,
            IntentFilterFactory.create(
                Intent.ACTION_PROVIDER_CHANGED,
                "content", "com.samsung.android.rubin.context.placeevent", null
            ).apply {
                // For example, /daily_living_area_event/3 matches, while a change on
                // /country_event does not, so each listener hears only its own table.
                addDataPath("/daily_living_area_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
            },
            Context.RECEIVER_EXPORTED
        )

        // The caller must unregister this receiver itself; nothing here keeps a reference to it.
        return ApiResult.SUCCESS(broadcastReceiver, CommonCode)
    }

    /**
     * Registers like the other listeners, with the path restricted to /current_place_event and
     * anything after it.
     */
    override fun registerPlaceEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val broadcastReceiver = createReceiver(onReceived, "onReceived", onReceived)
        ctx().registerReceiver(
            broadcastReceiver,
            IntentFilterFactory.create(
                Intent.ACTION_PROVIDER_CHANGED,
                "content", "com.samsung.android.rubin.context.placeevent", null
            ).apply {
                // A change on /current_place_event/7 triggers onReceived, while changes on the
                // other two tables' paths do not.
                addDataPath("/current_place_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
            },
            Context.RECEIVER_EXPORTED
        )

        // Returns the registered receiver so the caller can later unregister it from the same
        // Context.
        return ApiResult.SUCCESS(broadcastReceiver, CommonCode)
    }
}

/*
 * Reads trip events and per-trip location points from a content provider and turns each cursor row
 * into a TripEvent or TripLocation by reflection. Only fields annotated with ContractKey are
 * filled, and values pass through an optional ContractMapper. The four query methods share the
 * same row loop: an unreadable mandatory field, or any other exception while a row is built, ends
 * the call with resultNotDefinedError. An unreadable optional field is only logged and keeps its
 * default. Queries get their ContentResolver through GeneralQuery.ctx, while registerListener uses
 * this class's own ctx lookup to register a receiver for change broadcasts.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.trip.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.model.TripEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.trip.model.TripLocation
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import app.context.provider.TripEvent2
import app.context.provider.TripLocation2
import kotlin.LazyThreadSafetyMode

/**
 * This implementation is tied to Velmelin version 1.0 through this annotation.
 */
@RequireVelmelin(version = "1.0")
class V10TripEventModule : TripEventModule {
    // Looks up the registered Context each time it is invoked
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // Any exception from the lookup or cast, including a missing entry that fails the
            // non-null cast to Context, is rethrown as NotRegisteredException, so callers of ctx()
            // see one exception type.
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * These are the two provider URIs this module reads; getTripLocations queries a child path of
     * the second one rather than the URI itself.
     */
    override val uris: List<Uri> = listOf(
        TripEvent2.CONTENT_URI,
        TripLocation2.CONTENT_URI
    )

    override fun getLastTripEvent(): ApiResult<TripEvent?, CommonCode> {
        // The LIMIT clause is passed through the sort-order argument, asking the provider for only
        // the row with the greatest start_time.
        val query: String = "start_time DESC LIMIT 1"
        val cursor = getContentResolver(GeneralQuery.ctx).query(TripEvent2.CONTENT_URI, null, null, null, query)
        val logger: VelmelinLogger = GeneralQuery.logger()
        val code = CommonCode.Companion
        val list = ArrayList<TripEvent>()
        // declaredFields covers only fields declared on TripEvent itself, not inherited ones; the
        // array is fetched once and reused for every row.
        val fields = TripEvent::class.java.declaredFields
        // This requires a public no-argument constructor; without one, getConstructor throws
        // NoSuchMethodException, as the interface declares, before any row is read.
        val constructor = TripEvent::class.java.getConstructor()
        // The labeled run lets failures inside the loop leave only this block via return@parse, so
        // the list-to-single conversion below decides the final result for both outcomes.
        val result: ApiResult<List<TripEvent>, CommonCode> = run parse@{
            // A null cursor skips parsing, leaving an empty list that becomes SUCCESS(null) below.
            cursor?.use { c ->
                if (c.isAvailable()) {
                    logger.d("Cursor count: " + c.count)
                    do {
                        try {
                            // Fill every field annotated with ContractKey from the current row
                            val item = constructor.newInstance()
                            for (field in fields) {
                                // This makes non-public fields writable through reflection; it
                                // runs for every field on every row, including fields without
                                // ContractKey.
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
                                // A mapper instance is created for each annotated field on each
                                // row through its no-argument constructor; a failure here falls to
                                // the outer catch and fails the whole call.
                                val mapper = mapperClass?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                                if (contractKey != null) {
                                    try {
                                        // c.get reads column contractKey.key as field.type, using
                                        // the mapper when one exists; a null result leaves the
                                        // field at the value the constructor gave it.
                                        val value = c.get(contractKey.key, field.type, mapper)
                                        if (value != null) {
                                            field.set(item, value)
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                        // Only a mandatory key turns a read failure into an error
                                        // for the whole call; with an optional key, the partly
                                        // filled item is still added to the list.
                                        if (contractKey.isMandatory) {
                                            return@parse ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                            list.add(item)
                        } catch (e: Exception) {
                            // Any other exception, for example from instantiation, a mapper or
                            // field.set, discards the rows already parsed and reports
                            // resultNotDefinedError.
                            logger.e("Uncaught exception occurred while parse cursor : $e")
                            e.printStackTrace()
                            return@parse ApiResult.ERROR(code.resultNotDefinedError)
                        }
                    } while (c.moveToNext())
                }
            }
            // Reached for a null cursor, an unavailable cursor, or after every row has parsed.
            ApiResult.SUCCESS(list, code)
        }
        // Collapses the list to its first element; an empty table gives SUCCESS(null) rather than
        // an error.
        return if (result is ApiResult.SUCCESS<*, *>) {
            val data = result.toSuccess().data
            if (data.isEmpty()) ApiResult.SUCCESS(null, code) else ApiResult.SUCCESS(data[0], code)
        } else {
            // A new ERROR is built because result is typed for a list, not for a single TripEvent,
            // and only its code carries over.
            ApiResult.ERROR(result.code)
        }
    }

    override fun getTripEvents(from: Long): ApiResult<List<TripEvent?>, CommonCode> {
        // from is bound as a selection argument, so with from = 1000, rows whose start_time is
        // 1000 or more match, returned in ascending _id order.
        val whereArgs = arrayOf(from.toString())
        val whereCause = "start_time >= ?"
        val query: String = "_id ASC"
        val cursor = getContentResolver(GeneralQuery.ctx).query(TripEvent2.CONTENT_URI, null, whereCause, whereArgs, query)
        val logger: VelmelinLogger = GeneralQuery.logger()
        val code = CommonCode.Companion
        val list = ArrayList<TripEvent>()
        val fields = TripEvent::class.java.declaredFields
        val constructor = TripEvent::class.java.getConstructor()
        // This is the same row loop as getLastTripEvent, but errors return straight from the
        // method; use is inline, so that non-local return still closes the cursor.
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: " + c.count)
                do {
                    try {
                        // Fill every field annotated with ContractKey from the current row
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
                            val mapper = mapperClass?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                            if (contractKey != null) {
                                try {
                                    val value = c.get(contractKey.key, field.type, mapper)
                                    if (value != null) {
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (c.moveToNext())
            }
        }
        // A null cursor and a query with no matching rows both give SUCCESS with an empty list.
        return ApiResult.SUCCESS(list, code)
    }

    override fun getTripEvents(): ApiResult<List<TripEvent?>, CommonCode> {
        // No selection or sort order is passed, so every row is returned in the provider's own
        // order.
        val cursor = getContentResolver(GeneralQuery.ctx).query(TripEvent2.CONTENT_URI, null, null, null, null)
        val logger: VelmelinLogger = GeneralQuery.logger()
        val code = CommonCode.Companion
        val list = ArrayList<TripEvent>()
        val fields = TripEvent::class.java.declaredFields
        val constructor = TripEvent::class.java.getConstructor()
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: " + c.count)
                do {
                    try {
                        // Fill every field annotated with ContractKey from the current row
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
                            val mapper = mapperClass?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                            if (contractKey != null) {
                                try {
                                    val value = c.get(contractKey.key, field.type, mapper)
                                    if (value != null) {
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (c.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, code)
    }

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver?, CommonCode> {
        // The same receiver object is registered and returned, so the caller can later pass it to
        // unregisterReceiver.
        val onReceiveCallback = VelmelinBroadcastReceiver(onReceived)
        // Matches PROVIDER_CHANGED broadcasts whose data is a content URI with this authority on
        // any port, since the port is null.
        val intentFilter = IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
            addDataScheme("content")
            addDataAuthority("com.samsung.android.rubin.context.tripevent", null)
        }
        // In PATTERN_SIMPLE_GLOB, '.' matches any character and '*' repeats it zero or more times,
        // so both /trip_event and /trip_event/5 match.
        intentFilter.addDataPath("/trip_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // A missing Context surfaces here as NotRegisteredException from ctx(); RECEIVER_EXPORTED
        // lets broadcasts sent by other apps reach the receiver.
        ctx().registerReceiver(onReceiveCallback, intentFilter, Context.RECEIVER_EXPORTED)
        // Success is returned whenever registration does not throw; there is no error path that
        // returns ERROR.
        return ApiResult.SUCCESS(onReceiveCallback, CommonCode.Companion)
    }

    override fun getTripLocations(tripId: Long): ApiResult<List<TripLocation?>, CommonCode> {
        // The trip id becomes a path segment rather than a selection, so tripId 42 queries
        // CONTENT_URI/42 and the provider does the filtering.
        val uri = Uri.withAppendedPath(TripLocation2.CONTENT_URI, tripId.toString())
        val cursor = getContentResolver(GeneralQuery.ctx).query(uri, null, null, null, null)
        val logger: VelmelinLogger = GeneralQuery.logger()
        val code = CommonCode.Companion
        val list = ArrayList<TripLocation>()
        // This is the same reflective loop as the trip-event queries, applied to TripLocation's
        // declared fields and its no-argument constructor.
        val fields = TripLocation::class.java.declaredFields
        val constructor = TripLocation::class.java.getConstructor()
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: " + c.count)
                do {
                    try {
                        // Fill every field annotated with ContractKey from the current row
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
                            val mapper = mapperClass?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                            if (contractKey != null) {
                                try {
                                    val value = c.get(contractKey.key, field.type, mapper)
                                    if (value != null) {
                                        field.set(item, value)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(code.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (c.moveToNext())
            }
        }
        // No sort order was passed, so locations arrive in provider order, and no rows gives an
        // empty list.
        return ApiResult.SUCCESS(list, code)
    }
}

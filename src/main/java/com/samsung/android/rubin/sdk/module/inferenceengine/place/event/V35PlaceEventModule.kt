/*
 * Serves alt place events as AltPlaceEvent objects read from the AltPlaceEvent2 content URI, and
 * registers for change broadcasts on that data. Each query method asks the content resolver for
 * rows, walks the cursor, fills one object per row by reflection, and wraps the list in an
 * ApiResult. getLastAltPlaceEvent runs a one-row query and reduces the list to a single nullable
 * event. The queries use GeneralQuery's context and logger, while the listener looks up its
 * Context through ctx. Between calls the class keeps no state beyond that lazily built lookup
 * lambda.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.event

import app.context.provider.AltPlaceEvent2

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AltPlaceEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

import java.io.IOException

/**
 * Requires Velmelin 3.5. It replaces only the alt place event calls of V10PlaceEventModule and
 * inherits every other method unchanged.
 */
@RequireVelmelin(version = "3.5")
internal class V35PlaceEventModule : V10PlaceEventModule() {

    /**
     * Adds no URIs of its own, so the list holds the same entries as the parent's.
     */
    override val uris: List<Uri> = listOf<Uri>() + super.uris

    /**
     * The lazy value is the lambda, not the Context, so each ctx() call reads moduleMap again.
     */
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                // If no Context is registered under this key, the null cannot be cast to Context
                // and throws, so this path also ends in the catch below.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Every lookup failure leaves as NotRegisteredException, keeping the cause's
                // message when there is one; registerAltPlaceEventsListener does not catch it.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getAltPlaceEvents(): ApiResult<List<AltPlaceEvent>, CommonCode> {
        // No projection, selection or sort order is given, so every column of every row comes back
        // in the provider's default order. A null cursor skips parsing and yields an empty
        // successful list.
        val cursor = GeneralQuery.ctx.getContentResolver().query(AltPlaceEvent2.CONTENT_URI, null, null, null, null)
        val logger = GeneralQuery.logger()
        val list = ArrayList<AltPlaceEvent>()
        // Fields and the constructor are looked up once per call and reused for every row;
        // getConstructor needs a public no-argument constructor, or it throws the declared
        // NoSuchMethodException.
        val fields = AltPlaceEvent::class.java.declaredFields
        val constructor = AltPlaceEvent::class.java.getConstructor()
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")
                // The do-while parses the current position before advancing, so the first row is
                // read only if the cursor already sits on it when isAvailable returns true.
                do {
                    try {
                        // Each row fills the fields annotated with ContractKey, through the field's mapper if any
                        val event = constructor.newInstance()
                        for (field in fields) {
                            // Lets field.set write private fields.
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            // A new mapper is built for each field of each row; its class needs a
                            // public no-argument constructor.
                            val mapper: ContractMapperInterface<*, *>? = field.getAnnotation(ContractMapper::class.java)
                                ?.value?.java?.getConstructor()?.newInstance()
                            if (contractKey != null) {
                                try {
                                    // A null value leaves the field at the default set by the
                                    // constructor.
                                    it.get(contractKey.key, field.type, mapper)?.let { value -> field.set(event, value) }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // A bad optional field is only logged and keeps its default. A
                                    // bad mandatory field fails the whole call and drops the rows
                                    // parsed so far, and use still closes the cursor on this
                                    // return.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(event)
                    } catch (e: Exception) {
                        // Any other failure while building a row, such as a failed mapper
                        // construction, also fails the whole call rather than skipping the row.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, CommonCode)
    }

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getLastAltPlaceEvent(): ApiResult<AltPlaceEvent?, CommonCode> {
        // The labelled run block lets return@query leave only this block, so an error still passes
        // through the conversion below.
        val result: ApiResult<List<AltPlaceEvent>, CommonCode> = run query@{
            // The sort string also carries a limit, so only the row with the highest _id comes
            // back; for _id values 3, 7 and 9, only row 9 is parsed.
            val cursor = GeneralQuery.ctx.getContentResolver().query(
                AltPlaceEvent2.CONTENT_URI,
                null,
                null,
                null,
                "_id DESC LIMIT 1"
            )
            val logger = GeneralQuery.logger()
            val list = ArrayList<AltPlaceEvent>()
            val fields = AltPlaceEvent::class.java.declaredFields
            val constructor = AltPlaceEvent::class.java.getConstructor()
            cursor?.use {
                if (it.isAvailable()) {
                    logger.d("Cursor count: ${it.count}")
                    do {
                        try {
                            // Each row fills the fields annotated with ContractKey, through the field's mapper if any
                            val event = constructor.newInstance()
                            for (field in fields) {
                                field.isAccessible = true
                                val contractKey = field.getAnnotation(ContractKey::class.java)
                                val mapper: ContractMapperInterface<*, *>? = field.getAnnotation(ContractMapper::class.java)
                                    ?.value?.java?.getConstructor()?.newInstance()
                                if (contractKey != null) {
                                    try {
                                        it.get(contractKey.key, field.type, mapper)
                                            ?.let { value -> field.set(event, value) }
                                    } catch (e: IllegalArgumentException) {
                                        logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                        if (contractKey.isMandatory) {
                                            return@query ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                            list.add(event)
                        } catch (e: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $e")
                            e.printStackTrace()
                            return@query ApiResult.ERROR(CommonCode.resultNotDefinedError)
                        }
                    } while (it.moveToNext())
                }
            }
            ApiResult.SUCCESS(list, CommonCode)
        }
        // An empty successful list, for example from a null or empty cursor, becomes a success
        // holding null, and otherwise the single parsed event is returned; an error keeps its
        // code.
        return if (result is ApiResult.SUCCESS) {
            if (result.toSuccess().data.isEmpty()) ApiResult.SUCCESS(null, CommonCode)
            else ApiResult.SUCCESS(result.toSuccess().data[0], CommonCode)
        } else {
            ApiResult.ERROR(result.code)
        }
    }

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getAltPlaceEvents(
        from: Long
    ): ApiResult<List<AltPlaceEvent>, CommonCode> {
        // The timestamp is bound as a selection argument instead of being pasted into the SQL
        // text.
        val selectionArgs = arrayOf(from.toString())
        // The comparison includes the bound value: with from = 1000, rows whose time is 1000 or
        // later come back in ascending _id order.
        val cursor = GeneralQuery.ctx.getContentResolver().query(
            AltPlaceEvent2.CONTENT_URI,
            null,
            "time >= ?",
            selectionArgs,
            "_id ASC"
        )
        val logger = GeneralQuery.logger()
        val list = ArrayList<AltPlaceEvent>()
        val fields = AltPlaceEvent::class.java.declaredFields
        val constructor = AltPlaceEvent::class.java.getConstructor()
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${it.count}")
                do {
                    try {
                        // Each row fills the fields annotated with ContractKey, through the field's mapper if any
                        val event = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapper: ContractMapperInterface<*, *>? = field.getAnnotation(ContractMapper::class.java)
                                ?.value?.java?.getConstructor()?.newInstance()
                            if (contractKey != null) {
                                try {
                                    it.get(contractKey.key, field.type, mapper)?.let { value -> field.set(event, value) }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        // Rows are added in cursor order, so the list keeps the ascending _id
                        // order of the query.
                        list.add(event)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, CommonCode)
    }

    override fun registerAltPlaceEventsListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        // Wraps onReceived; the returned receiver is the one registered, which the caller needs in
        // order to unregister it.
        val receiver = VelmelinBroadcastReceiver(onReceived)
        val filter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED).apply {
            // Android ignores an authority in a filter that has no scheme, and a path in one that
            // has no authority, so the scheme and authority must both be set for the path to
            // count.
            addDataScheme(ContentResolver.SCHEME_CONTENT)
            addDataAuthority("com.samsung.android.rubin.context.placeevent", null)
        }
        // In a simple glob, ".*" matches any run of characters, so any path that starts with
        // "/alt_place_event" matches.
        filter.addDataPath("/alt_place_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach the receiver.
        ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }
}

/*
 * Implements CookingEventModule by querying a content provider and mapping each cursor row onto a
 * CookingEvent by reflection. Every field annotated with ContractKey is filled from the column of
 * that key, and the field's ContractMapper instance is passed along when one is declared. The
 * no-argument query delegates to the range query with zero bounds. registerListener is separate
 * from the queries and listens for provider-change broadcasts on the cooking event authority.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.cooking.cookingtime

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
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.cooking.model.CookingEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import java.io.IOException
import app.context.provider.CookingEvent2
import app.velmelin.IntentFilterFactory
import app.velmelin.createReceiver

@RequireVelmelin(version = "2.6")
class V26CookingEventModule : CookingEventModule {
    private val ctx: () -> Context by VelmelinSdkSL.inject()
    private val logger: () -> VelmelinLogger by VelmelinSdkSL.inject()

    override val uris: List<Uri> = listOf(CookingEvent2.CONTENT_URI)

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getCookingEvents(): ApiResult<List<CookingEvent>, CommonCode> {
        return getCookingEvents(0L, 0L)
    }

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = createReceiver(onReceived, "onReceived", onReceived)
        val filter = IntentFilterFactory.create(
            intent = Intent.ACTION_PROVIDER_CHANGED,
            scheme = ContentResolver.SCHEME_CONTENT,
            authority = "com.samsung.android.rubin.context.cookingevent",
            port = null
        )
        // As a simple glob, '.*' matches any run of characters, so any data path starting with
        // /cooking_event, such as /cooking_event/5, triggers the receiver.
        filter.addDataPath("/cooking_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // Exported so broadcasts from the provider's process reach it; the caller gets the
        // receiver back and must unregister it, as nothing here does.
        ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getCookingEvents(startTimestamp: Long, endTimestamp: Long): ApiResult<List<CookingEvent>, CommonCode> {
        // The filter applies only when both bounds are non-zero, and both ends are inclusive:
        // start 1000 and end 2000 select rows with timestamp 1000 through 2000, while start 0 and
        // end 2000 select every row.
        val (selection, selectionArgs) = if (startTimestamp != 0L && endTimestamp != 0L) {
            val where = "timestamp >= ? AND timestamp <= ?"
            val whereArgs = arrayOf(
                startTimestamp.toString(),
                endTimestamp.toString()
            )
            where to whereArgs
        } else {
            null to null
        }
        val cursor = ctx.getContentResolver()
            .query(CookingEvent2.CONTENT_URI, null, selection, selectionArgs, null)
        val logger = logger()
        val resultCode = CommonCode
        val events = ArrayList<CookingEvent>()
        // declaredFields covers only fields declared on CookingEvent itself, not inherited ones;
        // fields without ContractKey are skipped below.
        val fields = CookingEvent::class.java.declaredFields
        // Without a public no-argument constructor this throws NoSuchMethodException outside the
        // try blocks, so it reaches the caller.
        val constructor = CookingEvent::class.java.getConstructor()
        // use closes the cursor even on the early error returns below; a null cursor yields an
        // empty successful list.
        cursor?.use {
            if (it.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val event = constructor.newInstance()
                        // Fill each annotated field from the matching cursor column
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
                                ?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                            if (contractKey != null) {
                                try {
                                    val key = contractKey.key
                                    if (key != null) {
                                        val value = it.get(key, field.type, mapper)
                                        // A null value leaves the field at the default set by the
                                        // constructor.
                                        if (value != null) {
                                            field.set(event, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // A parse failure on a mandatory field fails the whole query;
                                    // on an optional field the field keeps its default and the row
                                    // is still added.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(resultCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        events.add(event)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        // Any other failure, such as a mapper class without a public no-argument
                        // constructor, discards the rows already read and returns an error.
                        return ApiResult.ERROR(resultCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        return ApiResult.SUCCESS(events, resultCode)
    }
}

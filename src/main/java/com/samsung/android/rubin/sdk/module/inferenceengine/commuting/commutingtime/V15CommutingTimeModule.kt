/*
 * Reads commuting and commuting-time rows from a content provider, turns each row into a model
 * object by reflection, and registers receivers for provider-change broadcasts. Both readers query
 * a URI, then build a fresh model for every cursor row through its no-arg constructor. They fill
 * each declared field whose ContractKey names a column, converting through the field's
 * ContractMapper when one is given. Context and logger come from VelmelinSdkSL as functions that
 * are invoked at each use. The listener methods wrap the callback in a receiver, filter
 * ACTION_PROVIDER_CHANGED on content URIs with a path glob, and register it exported.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingtime

import app.context.provider.CommutingEvent2
import app.context.provider.CommutingTimeEvent2
import app.velmelin.IntentFilterFactory
import app.velmelin.createReceiver
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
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
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingEvent
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingTimeEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import java.io.IOException

@RequireVelmelin("1.5")
class V15CommutingTimeModule : CommutingTimeModule {

    /**
     * This is held as a function rather than a Context, so each call fetches the instance from the
     * service locator. getContentResolver is handed the function itself.
     */
    private val ctx: () -> Context by VelmelinSdkSL.inject()
    private val logger: () -> VelmelinLogger by VelmelinSdkSL.inject()

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getCommutingEvents(): ApiResult<List<CommutingEvent>, CommonCode> {
        // A null cursor skips all parsing and yields SUCCESS with an empty list, not an error.
        val cursor: Cursor? = getContentResolver(ctx).query(CommutingEvent2.CONTENT_URI, null, null, null, null)
        val velmelinLogger = logger()

        // CommonCode supplies the result codes; resultNotDefinedError is the only failure code
        // either getter returns.
        val returnMessage: VelmelinApiResultCode<CommonCode> = CommonCode
        val commutingEventList = ArrayList<CommutingEvent>()
        // declaredFields includes private fields, hence isAccessible = true before each set.
        // Fields without a ContractKey are never set and keep their constructor defaults.
        val commutingEventFields = CommutingEvent::class.java.declaredFields
        // This needs a public no-arg constructor on the model; without one, NoSuchMethodException
        // escapes the method as declared.
        val commutingEventConstructor = CommutingEvent::class.java.getConstructor()
        cursor?.use { cursor ->
            if (cursor.isAvailable()) {
                velmelinLogger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val commutingEventObj = commutingEventConstructor.newInstance()
                        // Mappers are instantiated anew for every field of every row. A mapper
                        // class without a public no-arg constructor throws, and the outer catch
                        // turns that into an error for the whole call.
                        commutingEventFields.forEach { field ->
                            field.apply { isAccessible = true }

                            val key = field.getAnnotation(ContractKey::class.java)
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value
                            val mapperClassConstructor = mapperClass?.java?.getConstructor()
                            val mapper = if (mapperClass == null || mapperClassConstructor == null) {
                                null
                            } else {
                                mapperClassConstructor.newInstance() as ContractMapperInterface<*, *>
                            }

                            try {
                                // A null value leaves the field untouched, so an empty column
                                // keeps the model's default.
                                val fetchedData: Any? = key?.key?.let { cursor[it, field.type, mapper] }
                                fetchedData?.let { field.set(commutingEventObj, it) }
                            } catch (e: IllegalArgumentException) {
                                // Only IllegalArgumentException is handled per field, for example
                                // field.set rejecting a value of the wrong type. An optional field
                                // is logged and skipped, and the row is still added.
                                velmelinLogger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                if (key?.isMandatory == true) {
                                    // This returns from getCommutingEvents itself and discards
                                    // rows already parsed. use still closes the cursor.
                                    return ApiResult.ERROR(returnMessage.resultNotDefinedError)
                                }
                            }
                        }
                        commutingEventList.add(commutingEventObj)
                    } catch (e: Exception) {
                        velmelinLogger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(returnMessage.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            }
        }
        // Rows appear in cursor order, one model per row.
        return ApiResult.SUCCESS(commutingEventList, returnMessage)
    }

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getCommutingTimeEvents(): ApiResult<List<CommutingTimeEvent>, CommonCode> {
        val cursor: Cursor? = getContentResolver(ctx).query(CommutingTimeEvent2.CONTENT_URI, null, null, null, null)
        val velmelinLogger = logger()

        val returnMessage: VelmelinApiResultCode<CommonCode> = CommonCode
        val commutingTimeEventList = ArrayList<CommutingTimeEvent>()
        val commutingTimeEventFields = CommutingTimeEvent::class.java.declaredFields
        val commutingTimeEventConstructor = CommutingTimeEvent::class.java.getConstructor()
        cursor?.use { cursor ->
            if (cursor.isAvailable()) {
                velmelinLogger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val commutingTimeEventObj = commutingTimeEventConstructor.newInstance()
                        commutingTimeEventFields.forEach { field ->
                            field.apply { isAccessible = true }

                            val key = field.getAnnotation(ContractKey::class.java)
                            val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value
                            val mapperClassConstructor = mapperClass?.java?.getConstructor()
                            val mapper = if (mapperClass == null || mapperClassConstructor == null) {
                                null
                            } else {
                                mapperClassConstructor.newInstance() as ContractMapperInterface<*, *>
                            }

                            try {
                                val fetchedData: Any? = key?.key?.let { cursor[it, field.type, mapper] }
                                fetchedData?.let { field.set(commutingTimeEventObj, it) }
                            } catch (e: IllegalArgumentException) {
                                velmelinLogger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                // As in getCommutingEvents, a failing mandatory field aborts the
                                // call, while an optional one only leaves its default.
                                if (key?.isMandatory == true) {
                                    return ApiResult.ERROR(returnMessage.resultNotDefinedError)
                                }
                            }
                        }
                        commutingTimeEventList.add(commutingTimeEventObj)
                    } catch (e: Exception) {
                        velmelinLogger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(returnMessage.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            }
        }
        return ApiResult.SUCCESS(commutingTimeEventList, returnMessage)
    }

    override fun registerCommutingEventListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        // The receiver registered below is the one returned, so the caller holds the instance
        // needed for unregisterReceiver.
        val receiverCommutingEvent: VelmelinBroadcastReceiver = createReceiver(onReceived, "onReceived", onReceived)

        val filterCommutingEvent =
            IntentFilterFactory.create(
                Intent.ACTION_PROVIDER_CHANGED,
                ContentResolver.SCHEME_CONTENT,
                "com.samsung.android.rubin.context.commutingevent",
                null
            )

        // PATTERN_SIMPLE_GLOB treats ".*" as any run of characters. Both "/commuting_event" and
        // "/commuting_event/5" match, but "/commuting_time_event" does not.
        filterCommutingEvent.addDataPath("/commuting_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        ctx().registerReceiver(receiverCommutingEvent, filterCommutingEvent, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiverCommutingEvent, CommonCode)
    }

    override fun registerCommutingTimeEventListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiverCommutingTimeEvent: VelmelinBroadcastReceiver = createReceiver(onReceived, "onReceived", onReceived)

        val filterCommutingTimeEvent = IntentFilterFactory.create(
            Intent.ACTION_PROVIDER_CHANGED,
            ContentResolver.SCHEME_CONTENT,
            "com.samsung.android.rubin.context.commutingevent",
            null
        )

        // The filter differs from the commuting-event one only in this glob, so only paths
        // starting with "/commuting_time_event" reach this receiver.
        filterCommutingTimeEvent.addDataPath("/commuting_time_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        ctx().registerReceiver(
            receiverCommutingTimeEvent,
            filterCommutingTimeEvent,
            Context.RECEIVER_EXPORTED
        )
        return ApiResult.SUCCESS(receiverCommutingTimeEvent, CommonCode)
    }

    /**
     * Overrides UsingUri's uris with the two content URIs that the getters query.
     */
    override val uris: List<Uri> = listOf(CommutingEvent2.CONTENT_URI, CommutingTimeEvent2.CONTENT_URI)
}

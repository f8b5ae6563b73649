/*
 * Implements the driving event module over a content provider. The three read methods all go
 * through queryEvents with different selection and sort clauses, and queryEvents fills
 * DrivingEvent objects from cursor rows through reflection over annotated fields.
 * getLastDrivingEvent keeps only the first row of its result. registerListener registers a
 * broadcast receiver for provider-change broadcasts on the driving event authority, using the
 * Context fetched from the service locator.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.driving.event

import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.driving.model.DrivingEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import app.context.provider.DrivingEvent2
import query.ContentResolverProvider
import app.velmelin.IntentFilterFactory
import app.velmelin.createReceiver

@RequireVelmelin(version = "1.0")
class V10DrivingEventModule : DrivingEventModule {

    // Looks the Context up in the service locator each time it is invoked
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // lazy caches only the lambda and not the Context, so a missing entry or a failed
                // cast surfaces on each call as NotRegisteredException, with an empty message when
                // the cause has none.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * The single URI here is the same one queryEvents reads.
     */
    override val uris: List<Uri> = listOf(DrivingEvent2.CONTENT_URI)

    override fun getDrivingEvents(): ApiResult<List<DrivingEvent>, CommonCode> {
        // With no selection, arguments or sort order, every row comes back in the provider's
        // default order.
        return queryEvents(null, null, null)
    }

    override fun getDrivingEvents(from: Long): ApiResult<List<DrivingEvent>, CommonCode> {
        // The bound is inclusive: from = 1000 keeps rows whose time is 1000 or later, oldest _id
        // first.
        return queryEvents("time >= ?", arrayOf(from.toString()), "_id ASC")
    }

    override fun getLastDrivingEvent(): ApiResult<DrivingEvent?, CommonCode> {
        // LIMIT 1 is appended to the sort clause, so the query yields at most the row with the
        // highest _id.
        queryEvents(null, null, "_id DESC LIMIT 1").let {
            return if (it is ApiResult.SUCCESS) {
                val res = it.toSuccess().data
                // An empty table gives SUCCESS carrying null rather than an error.
                if (res.isNotEmpty()) {
                    ApiResult.SUCCESS(res[0], CommonCode)
                } else {
                    ApiResult.SUCCESS(null, CommonCode)
                }
            } else {
                // Passes through whatever error code queryEvents produced.
                ApiResult.ERROR(it.code)
            }
        }
    }

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = createReceiver(onReceived, "onReceived", onReceived)

        // The filter matches PROVIDER_CHANGED broadcasts whose data URI uses the content scheme
        // and the driving event authority.
        val filter = IntentFilterFactory.create(
            "android.intent.action.PROVIDER_CHANGED",
            "content",
            "com.samsung.android.rubin.context.drivingevent",
            null
        ).apply {
            // The glob accepts any path that starts with /driving_event, such as /driving_event/5.
            this.addDataPath("/driving_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }
        // The receiver is returned so the caller can later unregister it.
        ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    // Queries the driving event provider and fills a DrivingEvent per row through its annotated fields
    private fun queryEvents(
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): ApiResult<List<DrivingEvent>, CommonCode> {
        // If the query returns a null cursor, the block below is skipped and an empty list is
        // returned as SUCCESS.
        val cursor = ContentResolverProvider.getResolver(DrivingEvent2.CONTENT_URI, "CONTENT_URI", GeneralQuery)
            .query(DrivingEvent2.CONTENT_URI, null, selection, selectionArgs, sortOrder)
        val logger: VelmelinLogger = GeneralQuery.logger()
        val list = ArrayList<DrivingEvent>()
        // The fields and the constructor are looked up once per query and reused for every row;
        // DrivingEvent needs a public no-argument constructor.
        val fields = DrivingEvent::class.java.declaredFields
        val constructor = DrivingEvent::class.java.getConstructor()
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: " + c.count)
                // The do-while reads the current row before calling moveToNext.
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            // When a field is annotated with a mapper, a fresh mapper instance is
                            // built for that field on every row.
                            val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
                                ?.getConstructor()?.newInstance()
                            if (contractKey != null) {
                                try {
                                    // A null key skips the field, and a null value leaves the
                                    // field at its constructed default.
                                    contractKey.key?.let { key ->
                                        c.get(key, field.type, mapper)?.let { value ->
                                            field.set(item, value)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    // A mandatory field that fails aborts the whole query and
                                    // discards rows already parsed, while an optional one keeps
                                    // its default.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        // Any other failure, including reflection errors, also aborts with the
                        // same code.
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (c.moveToNext())
            }
        }
        // Also reached with zero rows, which yields an empty successful list.
        return ApiResult.SUCCESS(list, CommonCode)
    }

}

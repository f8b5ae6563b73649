/*
 * Reads smombie events from a content provider, turns each cursor row into a SmombieEvent by
 * reflection, and lets callers listen for changes to that provider. Every read method queries
 * EventContract.EVENT_URI, sometimes with a path segment, selection or sort order, and hands the
 * cursor to parseCursor. The single-event readers then reduce that list result through firstOf.
 * Queries use the context from GeneralQuery, while registerListener uses ctx, which fetches the
 * Context from VelmelinSdkSL.moduleMap each time it is invoked, so a Context must be registered
 * there before listening.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.smombie.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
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
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.smombie.model.SmombieEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import app.events.EventContract

@RequireVelmelin(version = "3.4")
class V34SmombieEventModule : SmombieEventModule {
    // Looks up the registered Context in the service locator on every call
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                // If no Context is registered, the cast of the missing entry throws, and the catch
                // rethrows it as NotRegisteredException with the original message when there is
                // one.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    override fun readAllSmombieEvents(): ApiResult<List<SmombieEvent>, CommonCode> {
        // With no projection, selection or sort order, every row the provider returns is parsed; a
        // null cursor yields an empty SUCCESS list.
        return parseCursor(
            getContentResolver(GeneralQuery.ctx).query(EventContract.EVENT_URI, null, null, null, null)
        )
    }

    override fun readLastSmombieEvent(): ApiResult<SmombieEvent, CommonCode> {
        // Appending LIMIT 1 to the sort order asks the provider for only the newest row.
        return firstOf(
            parseCursor(
                getContentResolver(GeneralQuery.ctx)
                    .query(EventContract.EVENT_URI, null, null, null, "timestamp DESC LIMIT 1")
            )
        )
    }

    /**
     * There is no LIMIT here, so every SMOMBIE row is fetched and parsed newest first, and firstOf
     * then keeps only the first.
     */
    override fun readLastSmombieEventForTpoContextEvent(): ApiResult<SmombieEvent, CommonCode> {
        return firstOf(
            parseCursor(
                getContentResolver(GeneralQuery.ctx).query(
                    EventContract.EVENT_URI, null, "activity_type = ? ", arrayOf("SMOMBIE"),
                    "timestamp DESC"
                )
            )
        )
    }

    /**
     * A row of either activity type matches, so the newest of all WALKING and FINISH_WALKING rows
     * is returned.
     */
    override fun readLastWalkingEventForTpoContextEvent(): ApiResult<SmombieEvent, CommonCode> {
        return firstOf(
            parseCursor(
                getContentResolver(GeneralQuery.ctx).query(
                    EventContract.EVENT_URI,
                    null,
                    "activity_type = ? OR activity_type = ?",
                    arrayOf("WALKING", "FINISH_WALKING"),
                    "timestamp DESC"
                )
            )
        )
    }

    /**
     * The id becomes a path segment; for example, id 42 queries EVENT_URI/42, and the provider
     * decides which row that selects.
     */
    override fun readSmombieEvent(id: Long): ApiResult<SmombieEvent, CommonCode> {
        return firstOf(
            parseCursor(
                getContentResolver(GeneralQuery.ctx).query(
                    Uri.withAppendedPath(
                        EventContract.EVENT_URI,
                        id.toString()
                    ),
                    null, null, null, null
                )
            )
        )
    }

    /**
     * timeRange is appended to the URI unchanged as a path segment, so its format is whatever the
     * provider expects.
     */
    override fun readSmombieEventListByTime(timeRange: String): ApiResult<List<SmombieEvent>, CommonCode> =
        parseCursor(
            getContentResolver(GeneralQuery.ctx).query(
                Uri.withAppendedPath(
                    EventContract.EVENT_URI,
                    timeRange
                ),
                null, null, null, null
            )
        )

    override val uris: List<Uri> = listOf(EventContract.EVENT_URI)

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = VelmelinBroadcastReceiver(onReceived)
        // The filter matches only PROVIDER_CHANGED broadcasts for content URIs under this
        // authority whose path starts with /smombie_event. In a simple glob, ".*" matches any run
        // of characters.
        val filter = IntentFilter("android.intent.action.PROVIDER_CHANGED").apply {
            addDataScheme("content")
            addDataAuthority("com.samsung.android.rubin.context.smombie", null)
        }.apply { addDataPath("/smombie_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB) }
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach the receiver. The receiver is
        // returned so the caller can later unregister it.
        ctx.invoke().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    // Maps every cursor row onto a SmombieEvent via the @ContractKey / @ContractMapper field annotations
    private fun parseCursor(cursor: Cursor?): ApiResult<List<SmombieEvent>, CommonCode> {
        val logger: VelmelinLogger = GeneralQuery.logger.invoke()
        val list = ArrayList<SmombieEvent>()
        // The field list and the no-arg constructor are looked up once per call and reused for
        // every row.
        val fields = SmombieEvent::class.java.declaredFields
        val constructor = SmombieEvent::class.java.getConstructor()
        // use closes the cursor on every exit, including the early ERROR returns inside the loop.
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                // Each row is parsed before moveToNext is called, and the loop stops when
                // moveToNext returns false.
                do {
                    try {
                        val item = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            // Fields without ContractKey keep their constructor defaults. The
                            // mapper, when one is declared, is built anew for each field of each
                            // row.
                            val key = field.getAnnotation(ContractKey::class.java)
                            val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
                                ?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                            if (key != null) {
                                try {
                                    // The field is set only when the column yields a non-null
                                    // value; otherwise it keeps its default.
                                    key.key?.let { name ->
                                        c.get(name, field.type, mapper)?.let { field.set(item, it) }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // When a mandatory field fails to convert, the whole call
                                    // returns ERROR and drops any rows already parsed. An optional
                                    // field is only logged.
                                    if (key.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        list.add(item)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (c.moveToNext())
            }
        }
        return ApiResult.SUCCESS(list, CommonCode)
    }

    // Reduces a list result to its first element, or null data when the list is empty
    private fun firstOf(result: ApiResult<List<SmombieEvent>, CommonCode>): ApiResult<SmombieEvent, CommonCode> =
        if (result is ApiResult.SUCCESS) {
            val data = result.toSuccess().data
            // The unchecked cast lets a null event pass as the declared type, so callers must
            // still check data for null.
            if (data.isEmpty()) ApiResult.SUCCESS<SmombieEvent?, CommonCode>(null, CommonCode) as ApiResult<SmombieEvent, CommonCode> else ApiResult.SUCCESS(data[0], CommonCode)
        } else {
            // The error code from the list query is passed through unchanged.
            ApiResult.ERROR(result.code)
        }
}

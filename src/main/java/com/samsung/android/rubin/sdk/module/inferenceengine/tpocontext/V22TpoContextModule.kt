package com.samsung.android.rubin.sdk.module.inferenceengine.tpocontext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import app.context.provider.TpoContextEvent2
import app.velmelin.IntentFilterFactory
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.TpoCategory
import com.samsung.android.rubin.sdk.common.TpoSubCategory
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.tpocontext.model.TpoContextEvent
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import query.ContentResolverProvider

/**
 * V22TpoContextModule is VelmelinSDK's module class for querying and listening to tpo context.
 *
 * @property ctx Context
 * @property logger VelmelinLogger for local module usage
 * @property uris List of target uris of tpo module
 */
@RequireVelmelin(version = "2.2")
class V22TpoContextModule : TpoContextModule {
    private val ctx by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    private val logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[VelmelinLogger::class.java] as VelmelinLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    override val uris = listOf(
        TpoContextEvent2.CONTENT_URI,
        TpoContextEvent2.SNAPSHOT_URI
    )

    /**
     * Let user get tpo triggered history with category/subcategory.
     *
     * @param category When null, return all triggered categories.
     * @param subCategory When null, return all triggered subcategories.
     *
     * @return Lists of tpo history.
     */
    override fun getTpoContextHistory(category: TpoCategory?, subCategory: TpoSubCategory?):
        ApiResult<List<TpoContextEvent>, CommonCode> {
        val tpoHistoryResult = with(
            GeneralQuery
                .SelectionBuilder(listOf(Pair(category?.toString(), "category"), Pair(subCategory?.toString(), "subcategory")))
        ) {
            val cursor = if (isEmpty) {
                ContentResolverProvider.getResolver(TpoContextEvent2.CONTENT_URI, "CONTENT_URI", GeneralQuery)
                    .query(TpoContextEvent2.CONTENT_URI, null, null, null, null)
            } else {
                GeneralQuery.ctx.getContentResolver().query(TpoContextEvent2.CONTENT_URI, null, selection, getSelectionArgs(), "_id ASC")
            }
            parseCursor(cursor, GeneralQuery.logger.invoke(), CommonCode)
        }
        return tpoHistoryResult
    }

    /**
     * Let user get current(former) tpo context snapshot.
     *
     * @param category When null, return all triggered/nontriggered categories.
     * @param subCategory When null, return all triggered/nontriggered subcategories.
     *
     * @return Lists of tpo current context snapshot.
     */
    override fun getTpoContextSnapshots(category: TpoCategory?, subCategory: TpoSubCategory?):
        ApiResult<List<TpoContextEvent>, CommonCode> {
        val tpoSnapshotResult = with(
            GeneralQuery
                .SelectionBuilder(listOf(Pair(category?.toString(), "category"), Pair(subCategory?.toString(), "subcategory")))
        ) {
            val cursor = if (isEmpty) {
                ContentResolverProvider.getResolver(TpoContextEvent2.SNAPSHOT_URI, "CONTENT_SNAPSHOT_URI", GeneralQuery)
                    .query(TpoContextEvent2.SNAPSHOT_URI, null, null, null, null)
            } else {
                GeneralQuery.ctx.getContentResolver().query(TpoContextEvent2.SNAPSHOT_URI, null, selection, getSelectionArgs(), "_id ASC")
            }
            parseCursor(cursor, GeneralQuery.logger.invoke(), CommonCode)
        }
        return tpoSnapshotResult
    }

    /**
     * Used in [getTpoContextSnapshots] and [getTpoContextHistory]. Parse cursor to List<[TpoContextEvent]>.
     *
     * @param cursor cursor
     * @param logger local module logger
     * @param code [VelmelinApiResultCode]
     * @return result of [TpoContextEvent] list
     */
    private fun <T> parseCursor(
        cursor: Cursor?,
        logger: VelmelinLogger,
        code: VelmelinApiResultCode<T>
    ): ApiResult<List<TpoContextEvent>, T> {
        val events = mutableListOf<TpoContextEvent>()
        val fields = TpoContextEvent::class.java.declaredFields
        val constructor = TpoContextEvent::class.java.getConstructor()
        cursor?.use {
            if (!it.isAvailable()) return@use
            logger.d("Cursor count: ${it.count}")
            do {
                try {
                    val event = constructor.newInstance()
                    for (field in fields) {
                        field.isAccessible = true
                        val contractKey = field.getAnnotation(ContractKey::class.java)
                        val contractMapper = field.getAnnotation(ContractMapper::class.java)
                        val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance()
                        if (contractKey != null) { // if is property
                            try {
                                val key = contractKey.key ?: continue
                                val type = field.type
                                cursor.get(key, type, mapper)?.let { value ->
                                    field.set(event, value)
                                }
                            } catch (e: IllegalArgumentException) {
                                logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                if (contractKey.isMandatory) {
                                    return ApiResult.ERROR(code.resultNotDefinedError)
                                }
                            }
                        }
                    }
                    events.add(event)
                } catch (e: Exception) {
                    logger.e("Uncaught exception occurred while parse cursor : $e")
                    e.printStackTrace()
                    return ApiResult.ERROR(code.resultNotDefinedError)
                }
            } while (cursor.moveToNext())
        }
        return ApiResult.SUCCESS(events, code)
    }

    /**
     * Let user parse [TpoContextEvent]s from an intent received by the tpo change broadcast.
     *
     * @param intent received from tpo change broadcast
     *
     * @return All [TpoContextEvent]s parsed from the intent.
     */
    override fun parseTpoSnapshot(intent: Intent): ApiResult<List<TpoContextEvent>, CommonCode> {
        val events = intent?.getParcelableArrayListExtra<Bundle>("tpo_snapshot")?.let {
            it.mapNotNull { bundle -> parseEvent(bundle, logger) }
        } ?: emptyList()
        return ApiResult.SUCCESS(events, CommonCode)
    }

    /**
     * Used in [parseTpoSnapshot]. Parse bundle to TpoContextEvent.
     *
     * @param bundle android.os.Bundle
     * @return [TpoContextEvent]
     */
    private fun parseEvent(bundle: Bundle, logger: () -> VelmelinLogger): TpoContextEvent? {
        val fields = TpoContextEvent::class.java.declaredFields
        val constructor = TpoContextEvent::class.java.getConstructor()
        var event: TpoContextEvent? = constructor.newInstance()
        for (field in fields) {
            field.isAccessible = true
            val contractKey = field.getAnnotation(ContractKey::class.java)
            val contractMapper = field.getAnnotation(ContractMapper::class.java)
            val mapper = contractMapper?.value?.java?.getConstructor()?.newInstance()
            if (contractKey != null) { // if is property
                try {
                    val key = contractKey.key ?: continue
                    val type = field.type
                    field.set(event, bundle.get(key, type, field = field, mapper = mapper))
                } catch (e: IllegalArgumentException) {
                    logger.e("Bundle parsing error -> " + e.message + " for " + field.name)
                    // When put error data to mandatory field, return null
                    if (contractKey.isMandatory) {
                        event = null
                        break
                    }
                }
            }
        }
        return event
    }

    /**
     * Let user register TPO listener, called with the triggered [TpoContextEvent] and all events of the snapshot.
     *
     * @param onListen It's callback function of TpoContextEvent.
     *
     * @return The registered receiver, which can be used to unregister the listener.
     */
    override fun registerListener(onListen: (TpoContextEvent, List<TpoContextEvent>) -> Unit): ApiResult<BroadcastReceiver, CommonCode> {

        val listener: (Intent?) -> Unit = {
            logger.i("TPO Changed")
            val events = it?.getParcelableArrayListExtra<Bundle>("tpo_snapshot")?.let { bundles ->
                bundles.mapNotNull { bundle -> parseEvent(bundle, logger) }
            }
            if (events != null) {
                logger.d("TPO Snapshot : $events")
                events.firstOrNull { tpo -> tpo.isTriggeredContext }?.let { triggered ->
                    onListen(triggered, events)
                } ?: logger.e("Empty triggered TPO!! do not trigger onListen")
            } else logger.e("Bundle empty!! do not trigger onListen")
        }

        val intentFilter = IntentFilterFactory.create(
            "android.intent.action.PROVIDER_CHANGED",
            "content",
            "com.samsung.android.rubin.context.tpocontext",
            null
        )

        val broadcastReceiver = VelmelinBroadcastReceiver(listener)
        ctx.invoke().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)

        return ApiResult.SUCCESS(broadcastReceiver, CommonCode)
    }
}

/*
 * Reads analyzed Wi-Fi rows from the place pattern content provider and watches it for changes,
 * adding to what V10PlacePatternModule offers. Both queries share one row parser: it builds an
 * AnalyzedWifi with its no-argument constructor, then fills each field marked with ContractKey
 * from that key's column, converting through the field's ContractMapper when one is present. The
 * listener method is separate from the queries and ties a callback to the provider's change
 * broadcasts for Wi-Fi paths.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.pattern

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PatternMatcher
import app.velmelin.IntentFilterFactory
import app.velmelin.createReceiver
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.place.model.AnalyzedWifi
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import persona.provider.WifiContract
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import java.io.IOException

/**
 * Overrides the two Wi-Fi queries, the Wi-Fi listener and the URI list, and inherits the rest from
 * V10PlacePatternModule.
 */
@RequireVelmelin(version = "2.2")
internal open class V22PlacePatternModule : V10PlacePatternModule() {

    /**
     * The Wi-Fi URI comes first, followed by every URI declared by V10PlacePatternModule.
     */
    override val uris: List<Uri> = listOf(WifiContract.wifiUri) + super.uris

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getAllAnalyzedWifi(): ApiResult<List<AnalyzedWifi>, CommonCode> {
        // Queries every row with the default projection and order; a null cursor skips parsing and
        // yields SUCCESS with an empty list.
        GeneralQuery.ctx.getContentResolver().query(
            WifiContract.wifiUri,
            null,
            null,
            null,
            null
        ).run {
            val logger = GeneralQuery.logger()
            val rcode = CommonCode
            val list = mutableListOf<AnalyzedWifi>()
            // Reflection data is looked up once per call and reused for every row.
            val dtoFields = AnalyzedWifi::class.java.declaredFields
            val dtoConstructor = AnalyzedWifi::class.java.getConstructor()
            // Kotlin's use is inline, so the returns inside it leave the method directly and the
            // cursor is still closed.
            this?.use { cursor -> if (cursor.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                // The row the cursor is on is parsed before the first moveToNext, and the loop
                // stops when moveToNext reports no further row.
                do {
                    try {
                        val instance: AnalyzedWifi = dtoConstructor.newInstance()
                        dtoFields.forEach {
                            it.isAccessible = true

                            val key = it.getAnnotation(ContractKey::class.java)
                            val mapper = it.getAnnotation(ContractMapper::class.java)
                            // A new mapper instance is created for each field of each row; fields
                            // without ContractMapper get null here.
                            val mpItf = mapper?.value?.java?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                            if (key != null) {
                                try {
                                    // A null result leaves the field at the value the no-argument
                                    // constructor gave it.
                                    cursor.get(key.key, it.type, mpItf)?.run {
                                        it.set(instance, this)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${it.name}")
                                    // Only a mandatory key aborts the call; an optional key that
                                    // fails to parse is logged, keeps its constructor default, and
                                    // the row is still added.
                                    if (key.isMandatory) return ApiResult.ERROR(rcode.resultNotDefinedError)
                                }
                            }
                        }
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(rcode.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            } }
            return ApiResult.SUCCESS(list, rcode)
        }
    }

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getAllAnalyzedWifiForPlace(placeId: Long): ApiResult<List<AnalyzedWifi>, CommonCode> {
        // Same parsing as getAllAnalyzedWifi, limited to one place: for placeId 42 the selection
        // place_id = ? gets the argument "42", and rows come back in ascending _id order.
        GeneralQuery.ctx.getContentResolver().query(
            WifiContract.wifiUri,
            null,
            "place_id = ?", arrayOf(placeId.toString()),
            "_id ASC"
        ).run {
            val logger = GeneralQuery.logger()
            val rcode = CommonCode
            val list = mutableListOf<AnalyzedWifi>()
            val dtoFields = AnalyzedWifi::class.java.declaredFields
            val dtoConstructor = AnalyzedWifi::class.java.getConstructor()
            this?.use { cursor -> if (cursor.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val instance: AnalyzedWifi = dtoConstructor.newInstance()
                        dtoFields.forEach {
                            it.isAccessible = true

                            val key = it.getAnnotation(ContractKey::class.java)
                            val mapper = it.getAnnotation(ContractMapper::class.java)
                            val mpItf = mapper?.value?.java?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                            if (key != null) {
                                try {
                                    cursor.get(key.key, it.type, mpItf)?.run {
                                        it.set(instance, this)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${it.name}")
                                    // As above, a mandatory key's parse failure ends the call with
                                    // ERROR and no partial list.
                                    if (key.isMandatory) return ApiResult.ERROR(rcode.resultNotDefinedError)
                                }
                            }
                        }
                        list.add(instance)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(rcode.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            } }
            return ApiResult.SUCCESS(list, rcode)
        }
    }

    override fun registerAnalyzedWifiListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = createReceiver(onReceived, "onReceived", onReceived)
        // Matches ACTION_PROVIDER_CHANGED broadcasts whose data URI uses the content scheme and
        // the place pattern authority.
        val filter = IntentFilterFactory.create(
            intent = Intent.ACTION_PROVIDER_CHANGED,
            scheme = "content",
            authority = "com.samsung.android.rubin.persona.placepattern"
        ).apply {
            // In a simple glob the dot matches any character and the star repeats it, so /wifi,
            // /wifi/7 and longer paths all match.
            addDataPath("/wifi.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }
        // Exported so that the provider's change broadcasts from the other app are delivered
        ctx().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        // Nothing here unregisters the receiver; the caller keeps the returned object to
        // unregister it later.
        return ApiResult.SUCCESS(receiver, CommonCode)
    }
}

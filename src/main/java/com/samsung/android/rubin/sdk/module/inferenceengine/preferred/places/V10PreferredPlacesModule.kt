/*
 * Reads preferred places from a content provider and turns each cursor row into a PreferredPlace
 * by reflection. Each of the four getters builds its URI and queries through
 * getContentResolver(GeneralQuery.ctx). It then fills a fresh PreferredPlace per row from the
 * fields tagged with ContractKey, converting values through an optional ContractMapper. A null or
 * unavailable cursor gives an empty success list, while a failing mandatory field or any other
 * exception turns the whole call into an error. registerListener instead uses the Context from ctx
 * to receive provider-change broadcasts for a fixed authority.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredPlace
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import kotlin.LazyThreadSafetyMode
import persona.provider.PreferredPlacesContract

@RequireVelmelin(version = "1.0")
class V10PreferredPlacesModule : PreferredPlacesModule {

    // Provides the Context registered in the service locator
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // Lazy caches the lambda, not the Context, so every ctx() call looks the Context up in
            // moduleMap again, and a Context registered after the first use is still found.
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // A failed lookup, including a missing entry whose null fails the cast, is
                // rethrown as NotRegisteredException with the original message, or an empty one
                // when there is none.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * There is one URI per getter, in the same order as the four getters, though each getter names
     * its contract URI directly rather than reading this list.
     */
    override val uris: List<Uri> = listOf(
        PreferredPlacesContract.placesUri,
        PreferredPlacesContract.placesAllConditionsUri,
        PreferredPlacesContract.placesTimeRangeUri,
        PreferredPlacesContract.placesTimeRangeWithWeekTypeUri
    )

    init {
        // Referencing the VelmelinSdkSL object initializes it when this module is constructed,
        // before ctx() reads its moduleMap.
        VelmelinSdkSL
    }

    /**
     * The query passes no projection, selection or sort, so every column and row the provider
     * returns goes through the reflective mapping below.
     */
    override fun getPreferredPlaces(): ApiResult<List<PreferredPlace>, CommonCode> {

        // The getters resolve their Context through GeneralQuery.ctx, while registerListener uses
        // this class's ctx.
        val cursor = getContentResolver(GeneralQuery.ctx)
            .query(PreferredPlacesContract.placesUri, null, null, null, null)
        val rLog = GeneralQuery.logger()
        val code = CommonCode
        val result = ArrayList<PreferredPlace>()

        val fields = PreferredPlace::class.java.declaredFields
        // These are looked up once per call and reused for every row. PreferredPlace needs a
        // public no-argument constructor, otherwise NoSuchMethodException escapes this method
        // uncaught.
        val constructor = PreferredPlace::class.java.getConstructor()

        // A null cursor skips the block and yields an empty SUCCESS. Because use is inline, it
        // still closes the cursor when an error return leaves the loop early.
        cursor?.use {
            // When isAvailable() is false, the list stays empty and the call still succeeds.
            if (it.isAvailable()) {
                rLog.d("Cursor count: ${cursor?.count}")
                // The do-while reads the current row before calling moveToNext, so the cursor must
                // already sit on the first row here; moveToNext returning false after the last row
                // ends the loop.
                do {
                    try {
                        val preferredPlace = constructor.newInstance()
                        // Fill each field annotated with a contract key from the matching column
                        fields.forEach { field ->
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            // A mapper is built anew for every tagged field on every row through
                            // its no-argument constructor, and a field without ContractMapper
                            // passes null to get.
                            val mapper = field.getAnnotation(ContractMapper::class.java)
                                ?.value?.java?.getConstructor()?.newInstance()
                            try {
                                // A field with no ContractKey hits return@forEach, which skips
                                // only that field, like continue.
                                val value = it.get(key?.key ?: return@forEach, field.type, mapper)
                                // A null value leaves the field at the constructor's default, so a
                                // missing value does not reject the row.
                                value?.let { notNullValue ->
                                    field.set(preferredPlace, notNullValue)
                                }
                            } catch (e: IllegalArgumentException) {
                                rLog.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                // This also catches an IllegalArgumentException from field.set.
                                // For a mandatory key, the non-local return drops every row read
                                // so far; with three rows and a bad mandatory column in row two,
                                // the call returns ERROR and row one is lost. A non-mandatory
                                // field keeps its default, and the row is still added.
                                if (key?.isMandatory == true) return ApiResult.ERROR(code.resultNotDefinedError)
                            }
                        }
                        result.add(preferredPlace)
                    } catch (e: Exception) {
                        rLog.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        // Any other failure, such as a constructor or mapper throwing, also
                        // discards the partial list and returns ERROR with resultNotDefinedError.
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        // The list keeps cursor row order and may be empty.
        return ApiResult.SUCCESS(result, code)
    }

    /**
     * It follows the same flow as getPreferredPlaces, differing only in querying
     * placesAllConditionsUri.
     */
    override fun getPreferredPlacesForAllConditions(): ApiResult<List<PreferredPlace>, CommonCode> {

        val cursor = getContentResolver(GeneralQuery.ctx)
            .query(PreferredPlacesContract.placesAllConditionsUri, null, null, null, null)
        val rLog = GeneralQuery.logger()
        val code = CommonCode
        val result = ArrayList<PreferredPlace>()

        val fields = PreferredPlace::class.java.declaredFields
        val constructor = PreferredPlace::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                rLog.d("Cursor count: ${cursor?.count}")
                do {
                    try {
                        val preferredPlace = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            val mapper = field.getAnnotation(ContractMapper::class.java)
                                ?.value?.java?.getConstructor()?.newInstance()
                            try {
                                val value = it.get(key?.key ?: return@forEach, field.type, mapper)
                                value?.let { notNullValue ->
                                    field.set(preferredPlace, notNullValue)
                                }
                            } catch (e: IllegalArgumentException) {
                                rLog.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                if (key?.isMandatory == true) return ApiResult.ERROR(code.resultNotDefinedError)
                            }
                        }
                        result.add(preferredPlace)
                    } catch (e: Exception) {
                        rLog.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        return ApiResult.SUCCESS(result, code)
    }

    override fun getPreferredPlacesForTimeRange(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode> {

        // The timestamp becomes one extra path segment. For timestamp 42 the query URI is
        // placesTimeRangeUri followed by /42, and a negative value keeps its minus sign in the
        // segment; row mapping matches getPreferredPlaces.
        val uriWithAppendedPath = Uri.withAppendedPath(
            PreferredPlacesContract.placesTimeRangeUri,
            timestamp.toString()
        )

        val cursor = getContentResolver(GeneralQuery.ctx)
            .query(uriWithAppendedPath, null, null, null, null)
        val rLog = GeneralQuery.logger()
        val code = CommonCode
        val result = ArrayList<PreferredPlace>()

        val fields = PreferredPlace::class.java.declaredFields
        val constructor = PreferredPlace::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                rLog.d("Cursor count: ${cursor?.count}")
                do {
                    try {
                        val preferredPlace = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            val mapper = field.getAnnotation(ContractMapper::class.java)
                                ?.value?.java?.getConstructor()?.newInstance()
                            try {
                                val value = it.get(key?.key ?: return@forEach, field.type, mapper)
                                value?.let { notNullValue ->
                                    field.set(preferredPlace, notNullValue)
                                }
                            } catch (e: IllegalArgumentException) {
                                rLog.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                if (key?.isMandatory == true) return ApiResult.ERROR(code.resultNotDefinedError)
                            }
                        }
                        result.add(preferredPlace)
                    } catch (e: Exception) {
                        rLog.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        return ApiResult.SUCCESS(result, code)
    }

    override fun getPreferredPlacesForTimeRangeWithWeekType(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode> {

        // It follows the same flow as getPreferredPlacesForTimeRange, but it appends the timestamp
        // to placesTimeRangeWithWeekTypeUri.
        val uriWithAppendedPath = Uri.withAppendedPath(
            PreferredPlacesContract.placesTimeRangeWithWeekTypeUri,
            timestamp.toString()
        )

        val cursor = getContentResolver(GeneralQuery.ctx)
            .query(uriWithAppendedPath, null, null, null, null)
        val rLog = GeneralQuery.logger()
        val code = CommonCode
        val result = ArrayList<PreferredPlace>()

        val fields = PreferredPlace::class.java.declaredFields
        val constructor = PreferredPlace::class.java.getConstructor()

        cursor?.use {
            if (it.isAvailable()) {
                rLog.d("Cursor count: ${cursor?.count}")
                do {
                    try {
                        val preferredPlace = constructor.newInstance()
                        fields.forEach { field ->
                            field.isAccessible = true
                            val key = field.getAnnotation(ContractKey::class.java)
                            val mapper = field.getAnnotation(ContractMapper::class.java)
                                ?.value?.java?.getConstructor()?.newInstance()
                            try {
                                val value = it.get(key?.key ?: return@forEach, field.type, mapper)
                                value?.let { notNullValue ->
                                    field.set(preferredPlace, notNullValue)
                                }
                            } catch (e: IllegalArgumentException) {
                                rLog.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                if (key?.isMandatory == true) return ApiResult.ERROR(code.resultNotDefinedError)
                            }
                        }
                        result.add(preferredPlace)
                    } catch (e: Exception) {
                        rLog.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        return ApiResult.SUCCESS(result, code)
    }

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        // Each call creates and registers a new receiver, so registering twice delivers each
        // change to both receivers until they are unregistered.
        val broadcastReceiver = VelmelinBroadcastReceiver(onReceived)
        val intentFilter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED).apply {
            addDataScheme(ContentResolver.SCHEME_CONTENT)
            // A null port matches any port. Scheme, authority and path must all match for an
            // ACTION_PROVIDER_CHANGED intent to reach the receiver.
            addDataAuthority("com.samsung.android.rubin.persona.preferredplaces", null)
        }

        // In PATTERN_SIMPLE_GLOB, .* matches any run of characters, so /places, /places/123 and
        // any other path starting with /places all match.
        intentFilter.addDataPath("/places.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // If no Context is registered, ctx() throws NotRegisteredException here, and it propagates
        // instead of becoming an ERROR result.
        ctx().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        // The code has no failure branch, so SUCCESS is returned whenever registerReceiver returns
        // normally.
        return ApiResult.SUCCESS(broadcastReceiver, CommonCode)
    }
}

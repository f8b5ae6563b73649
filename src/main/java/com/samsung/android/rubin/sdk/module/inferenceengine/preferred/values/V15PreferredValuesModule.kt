/*
 * Reads preferred values from a content provider, turning each cursor row into a PreferredValue by
 * reflection, and registers a receiver for provider change broadcasts. Each getter builds a
 * content URI, either a base URI or one with an id, timestamp or TpoContext string appended as a
 * path segment, and passes it to queryPreferredValues. That method returns SUCCESS with the parsed
 * list or ERROR on a failed row. registerListener is separate from the query path and uses the
 * injected Context.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.PatternMatcher
import persona.provider.PreferredValuesContract
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredValue
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

@RequireVelmelin(version = "1.5")
class V15PreferredValuesModule : PreferredValuesModule {

    override val uris: List<Uri> = listOf(
        PreferredValuesContract.valuesUri,
        PreferredValuesContract.valuesByValuesIdUri,
        PreferredValuesContract.valuesAllConditionsUri,
        PreferredValuesContract.valuesTimeRangeUri,
        PreferredValuesContract.valuesTpoContextUri
    )

    /**
     * A provider function, so the Context is fetched on each ctx() call; only registerListener
     * uses it, since queries go through GeneralQuery.ctx.
     */
    private val ctx: () -> Context by VelmelinSdkSL.inject<Context>()

    override fun getPreferredValues(): ApiResult<List<PreferredValue>, CommonCode> {
        return queryPreferredValues(PreferredValuesContract.valuesUri)
    }

    override fun getPreferredValuesForAllConditions(): ApiResult<List<PreferredValue>, CommonCode> {
        return queryPreferredValues(PreferredValuesContract.valuesAllConditionsUri)
    }

    override fun getPreferredValuesForTimeRange(timestamp: Long): ApiResult<List<PreferredValue>, CommonCode> {
        // The timestamp becomes a decimal path segment, so 1000 yields the time range URI followed
        // by /1000.
        return queryPreferredValues(Uri.withAppendedPath(PreferredValuesContract.valuesTimeRangeUri, timestamp.toString()))
    }

    override fun getPreferredValuesForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredValue>, CommonCode> {
        // The segment is whatever tpoContext.toString() returns, so the query depends on that
        // string form.
        return queryPreferredValues(Uri.withAppendedPath(PreferredValuesContract.valuesTpoContextUri, tpoContext.toString()))
    }

    override fun getPreferredValues(valuesId: Long): ApiResult<List<PreferredValue>, CommonCode> {
        return queryPreferredValues(Uri.withAppendedPath(PreferredValuesContract.valuesByValuesIdUri, valuesId.toString()))
    }

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver = VelmelinBroadcastReceiver(onReceived)
        // Matches PROVIDER_CHANGED broadcasts for content URIs under this authority whose path is
        // /values followed by anything, such as /values or /values/42.
        val intentFilter = IntentFilter("android.intent.action.PROVIDER_CHANGED")
            .apply {
                addDataScheme("content")
                addDataAuthority("com.samsung.android.rubin.persona.preferredvalues", null)
                addDataPath("/values.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
            }
        // Registered as exported so broadcasts from other apps can reach it; the receiver is
        // returned so the caller can unregister it.
        ctx().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        return ApiResult.SUCCESS(receiver, CommonCode)
    }

    // Queries the uri and fills one PreferredValue per row from its @ContractKey fields.
    private fun queryPreferredValues(uri: Uri): ApiResult<List<PreferredValue>, CommonCode> {
        // A null cursor skips the use block, so the result is SUCCESS with an empty list.
        val cursor = getContentResolver(GeneralQuery.ctx).query(uri, null, null, null, null)
        val logger = GeneralQuery.logger()
        val values = ArrayList<PreferredValue>()
        val fields = PreferredValue::class.java.declaredFields
        // PreferredValue must have a public no-argument constructor; this lookup happens outside
        // the try blocks.
        val constructor = PreferredValue::class.java.getConstructor()
        cursor?.use {
            // The do-while reads the current row before calling moveToNext and stops once that
            // returns false.
            if (it.isAvailable()) {
                logger.d("Cursor count: " + cursor.count)
                do {
                    try {
                        val value = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            // A new mapper is built by reflection for every field of every row; it
                            // is null when the field has no ContractMapper annotation.
                            val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
                                ?.getConstructor()?.newInstance() as ContractMapperInterface<*, *>?
                            if (contractKey != null) {
                                try {
                                    val columnValue = it.get(contractKey.key, field.type, mapper)
                                    // A null column value leaves the field at the value set by the
                                    // constructor.
                                    if (columnValue != null) {
                                        field.set(value, columnValue)
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> " + e.message + " for " + field.name)
                                    // Parse errors on optional keys are only logged, but on a
                                    // mandatory key the whole query fails and all rows parsed so
                                    // far are dropped.
                                    if (contractKey.isMandatory) {
                                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                    }
                                }
                            }
                        }
                        values.add(value)
                    } catch (e: Exception) {
                        // Any other failure on any row likewise discards the whole result.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (it.moveToNext())
            }
        }
        return ApiResult.SUCCESS(values, CommonCode)
    }

}

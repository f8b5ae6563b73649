/*
 * Reads wake-time records from a content provider and builds one WakeTime per row by reflection,
 * filling each field that carries a ContractKey annotation. It can also register a broadcast
 * receiver for change notifications from that provider. The Context and logger are looked up in
 * the service locator only when used, and that lookup fails with NotRegisteredException if either
 * is not registered. getWakeTimes and registerListener do not depend on each other and can be
 * called in any order.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.waketime

import app.context.provider.WakeupEvent
import app.velmelin.IntentFilterFactory
import app.velmelin.createReceiver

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
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.WakeTime
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

import java.io.IOException

import kotlin.LazyThreadSafetyMode

@RequireVelmelin(version = "3.0")
class V30WakeTimeModule : WakeTimeModule {
    // Supplier resolving the registered Context from the service locator
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                // The lazy value only holds the lambda, so this lookup runs on every call, and a
                // Context registered later is still found. A missing entry makes the cast throw,
                // which is rethrown as NotRegisteredException.
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    // Supplier resolving the registered logger from the service locator
    private val logger: () -> VelmelinLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[VelmelinLogger::class.java] as VelmelinLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * This is the only URI queried by getWakeTimes and the one whose changes registerListener
     * watches.
     */
    override val uris: List<Uri> = listOf(WakeupEvent.CONTENT_URI)

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getWakeTimes(): ApiResult<List<WakeTime>, CommonCode> {
        // With no projection or selection, every column of every row is returned; a null cursor
        // skips parsing entirely.
        val cursor = ctx.getContentResolver().query(
            WakeupEvent.CONTENT_URI,
            null, null, null, null
        )
        val logger = this.logger()
        val code = CommonCode
        val wakeTimeList = ArrayList<WakeTime>()
        val fields = WakeTime::class.java.declaredFields
        // WakeTime must have a public no-argument constructor, otherwise NoSuchMethodException
        // escapes, as the throws clause allows.
        val constructor = WakeTime::class.java.getConstructor()

        if (cursor != null) {
            cursor.use {
                // The do-while reads the current row before advancing, so the cursor must already
                // be on a row when this check passes.
                if (it.isAvailable()) {
                    logger.d("Cursor count: ${it.count}")
                    do {
                        try {
                            val wakeTime = constructor.newInstance()
                            fields.forEach { f ->
                                f.isAccessible = true
                                val key = f.getAnnotation(ContractKey::class.java)
                                val mapper = f.getAnnotation(ContractMapper::class.java)?.value
                                val mapperInstance: ContractMapperInterface<*, *>? =
                                    mapper?.java?.getConstructor()?.newInstance()
                                if (key != null) {
                                    try {
                                        // If no key name or value is found, the field keeps the
                                        // value the constructor gave it.
                                        key.key?.let { keyName ->
                                            it[keyName, f.type, mapperInstance]?.let { value ->
                                                f.set(wakeTime, value)
                                            }
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        logger.e(
                                            "Cursor parsing error -> " +
                                                    "${e.message} for ${f.name}"
                                        )
                                        // Failures on optional fields are only logged. A mandatory
                                        // failure leaves getWakeTimes at once through the inline
                                        // lambdas, and use still closes the cursor.
                                        if (key.isMandatory) {
                                            return ApiResult.ERROR(code.resultNotDefinedError)
                                        }
                                    }
                                }
                            }
                            wakeTimeList.add(wakeTime)
                        } catch (e: Exception) {
                            logger.e("Uncaught exception occurred while parse cursor : $e")
                            e.printStackTrace()
                            return ApiResult.ERROR(code.resultNotDefinedError)
                        }

                    } while (it.moveToNext())
                }
            }
        }

        // Reached with an empty list when the cursor is null or not available.
        return ApiResult.SUCCESS(wakeTimeList, code)
    }

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val br = createReceiver(onReceived, "onReceived", onReceived)
        ctx().registerReceiver(br, IntentFilterFactory.create(
            Intent.ACTION_PROVIDER_CHANGED,
            ContentResolver.SCHEME_CONTENT,
            "com.samsung.android.rubin.context.sleepevent",
            null
        ).apply {
            // The simple glob matches any path starting with /wakeupevent, for example
            // /wakeupevent/5.
            addDataPath("/wakeupevent.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        }, Context.RECEIVER_EXPORTED)
        // Nothing here unregisters the receiver; it is returned to the caller.
        return ApiResult.SUCCESS(br, CommonCode)
    }
}

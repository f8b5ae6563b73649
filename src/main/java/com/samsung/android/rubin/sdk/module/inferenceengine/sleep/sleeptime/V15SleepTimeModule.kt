/*
 * Reads sleep time entries from a content provider and watches that provider for changes. The
 * Context and logger are fetched from the service locator map at call time. getSleepTimes queries
 * SleepTimeEvent.CONTENT_URI and builds one SleepTime per cursor row by reflection. Each field
 * that carries a ContractKey is filled from that key's column, converted through the field's
 * ContractMapper class when one is present. registerListener registers a receiver for
 * provider-change broadcasts on the sleep event authority and returns it to the caller.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.sleeptime

import app.context.provider.SleepTimeEvent
import app.velmelin.IntentFilterFactory
import app.velmelin.createReceiver
import android.content.BroadcastReceiver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.PatternMatcher
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.SleepTime
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Sleep Time Module for Velmelin Version 1.5
 */
@RequireVelmelin(version = "1.5")
@Suppress("UNCHECKED_CAST")
class V15SleepTimeModule : SleepTimeModule {

    // Context resolved from the service locator on each call
    private val ctx by lazy {
        {
            // A missing entry (null cannot be cast to Context) or a wrong type lands in the catch
            // and is rethrown as NotRegisteredException, with an empty message when the cause had
            // none.
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    // Logger resolved from the service locator on each call
    private val logger by lazy {
        {
            // Same lookup and failure rule as ctx, for the logger.
            try {
                VelmelinSdkSL.moduleMap[VelmelinLogger::class.java] as VelmelinLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    override val uris: List<Uri> =
        listOf(SleepTimeEvent.CONTENT_URI)

    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
        val receiver: VelmelinBroadcastReceiver = createReceiver(
            onReceived,
            "onReceived",
            onReceived
        )

        // Using below register method to detect cursor update
        val filter = IntentFilterFactory.create(
            "android.intent.action.PROVIDER_CHANGED",
            "content",
            "com.samsung.android.rubin.context.sleepevent",
            null
        )
        // The simple glob matches any path that starts with /sleep_time_event, for example
        // /sleep_time_event/12 as well as the bare path.
        filter.addDataPath("/sleep_time_event.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
        // Exported so that change broadcasts sent from other apps' processes can be delivered.
        ctx().registerReceiver(
            receiver,
            filter,
            Context.RECEIVER_EXPORTED,
        )

        // Always SUCCESS here; a failed lookup or registration surfaces as a thrown exception
        // instead.
        return ApiResult.SUCCESS(
            receiver,
            CommonCode
        )
    }

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getSleepTimes(): ApiResult<List<SleepTime>, CommonCode> {
        // Queries all columns with no selection or sort order; a null cursor skips parsing and
        // yields an empty successful list.
        val cursor: Cursor? = ctx.getContentResolver().query(
            SleepTimeEvent.CONTENT_URI,
            null,
            null,
            null,
            null
        )

        val logger = this.logger()

        val resultList = ArrayList<SleepTime>()
        val sleepTimeFields = SleepTime::class.java.declaredFields
        // Needs a public no-argument constructor; otherwise NoSuchMethodException propagates, as
        // declared.
        val sleepTimeConstructor: Constructor<SleepTime> = SleepTime::class.java.getConstructor()

        // use closes the cursor even when a return below leaves early. The do-while handles the
        // current row before advancing and stops when moveToNext returns false.
        cursor?.use { c ->
            if (c.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        val parseResult = sleepTimeConstructor.newInstance()

                        sleepTimeFields.forEach { field ->
                            field.isAccessible = true
                            val contractKey = field.getAnnotation(ContractKey::class.java)
                            val fieldValueParser = field.getAnnotation(ContractMapper::class.java)
                            // A new mapper is built for each field on every row; if its
                            // construction fails, the outer catch turns the whole call into ERROR.
                            val mapper =
                                fieldValueParser?.value?.java?.getConstructor()
                                    ?.newInstance()

                            try {
                                // Fields without a ContractKey, or whose value comes back null,
                                // are skipped and keep the constructor's default.
                                val data = contractKey?.key?.let {
                                    c.get(it, field.type, mapper)
                                } ?: return@forEach
                                data?.also {
                                    field.set(parseResult, data)
                                }
                            } catch (e: IllegalArgumentException) {
                                // Optional fields that fail are only logged and left at their
                                // default. A mandatory one aborts the whole query, discarding rows
                                // already parsed.
                                logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                if (contractKey?.isMandatory == true) {
                                    return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                                }
                            }
                        }

                        // A row is kept even when some optional fields failed to parse.
                        resultList.add(parseResult)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()

                        // Any other failure on any row fails the entire call; no partial list is
                        // returned.
                        return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                    }
                } while (c.moveToNext())
            }
        }
        return ApiResult.SUCCESS(
            resultList,
            CommonCode
        )
    }
}

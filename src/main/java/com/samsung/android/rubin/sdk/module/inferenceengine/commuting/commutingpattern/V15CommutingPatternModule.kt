/*
 * Reads commuting time statistics and commuting patterns from two content-provider URIs and turns
 * each cursor row into a model object by reflection. Both methods query through the resolver
 * reached from the injected context and then resolve the logger. For each row they build an
 * instance with the no-arg constructor and fill every ContractKey field from that key's column,
 * optionally through a ContractMapper instance. A mandatory field that fails to parse, or any
 * other exception, turns the whole call into an error result.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.commutingpattern

import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingPattern
import com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model.CommutingTimeStats
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable
import persona.provider.CommutingPatternInfoContract
import persona.provider.CommutingTimeStatsContract
import java.io.IOException
import kotlin.LazyThreadSafetyMode

@RequireVelmelin(version = "1.5")
class V15CommutingPatternModule : CommutingPatternModule {

    /**
     * Both properties hold the injector functions, not the resolved objects, so the
     * service-locator lookup runs again whenever they are invoked, and a missing registration
     * surfaces as NotRegisteredException at that moment.
     */
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ContextInjector }
    private val logger: () -> VelmelinLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoggerInjector }

    /**
     * Holds exactly the two URIs that the methods below query.
     */
    override val uris: List<Uri> =
        listOf(
            CommutingTimeStatsContract.commutingTimeStatsUri,
            CommutingPatternInfoContract.commutingPatternInfoUri
        )

    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getCommutingTimeStats(): ApiResult<List<CommutingTimeStats>, CommonCode> {
        // Requests all columns with no selection or sort order. A null cursor skips parsing
        // entirely and yields a success with an empty list.
        val commutingTimeStatsCursor = ctx.getContentResolver().query(
            CommutingTimeStatsContract.commutingTimeStatsUri,
            null, null, null, null
        )

        // Resolved after the query has run, so a missing logger registration throws only once the
        // provider has already been queried.
        val logger = this.logger()
        val code: VelmelinApiResultCode<CommonCode> = CommonCode
        val list = ArrayList<CommutingTimeStats>()
        // Fields and constructor are looked up once per call and reused for every row.
        // getConstructor throws NoSuchMethodException if the model has no public no-argument
        // constructor.
        val fields = CommutingTimeStats::class.java.declaredFields
        val constructor = CommutingTimeStats::class.java.getConstructor()

        // use closes the cursor on every exit, including the early error returns from inside the
        // loop.
        commutingTimeStatsCursor?.use { cursor ->
            if (cursor.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                // The first row is read before any moveToNext, so the loop depends on the cursor
                // already sitting on a row once isAvailable passes.
                do {
                    try {
                        // Fill each field carrying a ContractKey from the matching cursor column
                        val newObj = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val keyAnnotationVal = field.getAnnotation(ContractKey::class.java)
                            val contractMapperVal = field.getAnnotation(ContractMapper::class.java)

                            // A fresh mapper instance is built for each field of each row. Fields
                            // without ContractMapper pass null to the cursor read.
                            val uuvi = contractMapperVal?.value?.java?.getConstructor()?.newInstance()

                            keyAnnotationVal?.let { ca ->
                                try {
                                    ca.key?.let { key ->
                                        val getValue = cursor.get(key, field.type, uuvi)
                                        // A null read leaves the field at whatever value the
                                        // no-arg constructor gave it.
                                        getValue?.let { fieldValue ->
                                            field.set(newObj, fieldValue)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // Only a mandatory field aborts the call. For example, with
                                    // three rows and a mandatory column failing on the second, the
                                    // one object already built is dropped and an error is
                                    // returned. A non-mandatory failure keeps the row with that
                                    // field left at its default.
                                    if (ca.isMandatory) return ApiResult.ERROR(code.resultNotDefinedError)
                                }
                            }
                        }
                        list.add(newObj)
                    } catch (e: Exception) {
                        // Any other exception, such as one from reflection or the field
                        // assignment, fails the whole call instead of skipping the row.
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            }
        }

        return ApiResult.SUCCESS(list, code)
    }

    /**
     * Mirrors getCommutingTimeStats step for step and differs only in the URI and the model type,
     * so a change to the parsing rules has to be made in both methods.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    override fun getCommutingPatterns(): ApiResult<List<CommutingPattern>, CommonCode> {
        val commutingPatternsCursor = ctx.getContentResolver().query(
            CommutingPatternInfoContract.commutingPatternInfoUri,
            null, null, null, null
        )

        val logger = this.logger()
        val code: VelmelinApiResultCode<CommonCode> = CommonCode
        val list = ArrayList<CommutingPattern>()
        val fields = CommutingPattern::class.java.declaredFields
        val constructor = CommutingPattern::class.java.getConstructor()

        commutingPatternsCursor?.use { cursor ->
            if (cursor.isAvailable()) {
                logger.d("Cursor count: ${cursor.count}")
                do {
                    try {
                        // Fill each field carrying a ContractKey from the matching cursor column
                        val newObj = constructor.newInstance()
                        for (field in fields) {
                            field.isAccessible = true
                            val keyAnnotationVal = field.getAnnotation(ContractKey::class.java)
                            val contractMapperVal = field.getAnnotation(ContractMapper::class.java)

                            val uuvi = contractMapperVal?.value?.java?.getConstructor()?.newInstance()

                            keyAnnotationVal?.let { ca ->
                                try {
                                    ca.key?.let { key ->
                                        val getValue = cursor.get(key, field.type, uuvi)
                                        getValue?.let { fieldValue ->
                                            field.set(newObj, fieldValue)
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                                    // A mandatory field failing here discards every pattern parsed
                                    // so far, just as in the statistics read.
                                    if (ca.isMandatory) return ApiResult.ERROR(code.resultNotDefinedError)
                                }
                            }
                        }
                        list.add(newObj)
                    } catch (e: Exception) {
                        logger.e("Uncaught exception occurred while parse cursor : $e")
                        e.printStackTrace()
                        return ApiResult.ERROR(code.resultNotDefinedError)
                    }
                } while (cursor.moveToNext())
            }
        }

        return ApiResult.SUCCESS(list, code)
    }
}
